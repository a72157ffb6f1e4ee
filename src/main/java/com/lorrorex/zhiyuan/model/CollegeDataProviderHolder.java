/*
 * Holds the single CollegeDataProvider created when this class is initialized; reset swaps in a
 * new one unless the field has been set to null.
 */
package com.lorrorex.zhiyuan.model;

/**
 * 高校数据提供者holder.
 */
class CollegeDataProviderHolder {

    public static CollegeDataProvider instance = new CollegeDataProvider();

    private CollegeDataProviderHolder() {
    }

    public static void reset() {
        if (instance != null) {
            instance = new CollegeDataProvider();
        }
    }

}

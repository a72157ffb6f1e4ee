/*
 * Holds the single CollegeDetailModel; reset stops and empties the current one with cancel and
 * clear, then puts a new instance in its place.
 */
package com.lorrorex.zhiyuan.model;

/**
 * 采用了holder单模式，可以避免使用synchronized关键字。
 */
class CollegeDetailModelHolder {

    public static CollegeDetailModel instance = new CollegeDetailModel();

    private CollegeDetailModelHolder() {
    }

    // 清楚之前的所有数据
    public static void reset() {
        if (instance != null) {
            instance.cancel();
            instance.clear();
            instance = new CollegeDetailModel();
        }
    }
}

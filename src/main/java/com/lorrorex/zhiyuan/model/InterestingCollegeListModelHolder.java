/*
 * Holds the shared InterestingCollegeListModel; reset only installs a new model and leaves the old
 * one's state as it is.
 */
package com.lorrorex.zhiyuan.model;

class InterestingCollegeListModelHolder {
    public static InterestingCollegeListModel instance = new InterestingCollegeListModel();

    private InterestingCollegeListModelHolder() {
        // to avoid initialize
    }

    public static void reset() {
        if (instance != null) {
            instance = new InterestingCollegeListModel();
        }
    }
}

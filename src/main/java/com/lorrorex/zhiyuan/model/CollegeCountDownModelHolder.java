/*
 * Holds the CollegeCountDownModel singleton and replaces it when reset is called.
 */
package com.lorrorex.zhiyuan.model;

class CollegeCountDownModelHolder {
    public static CollegeCountDownModel instance = new CollegeCountDownModel();

    private CollegeCountDownModelHolder() {
    }

    public static void reset() {
        if (instance != null) {
            // Cancels and clears the old instance before the new one takes its place, so
            // getInstance then returns the fresh model.
            instance.cancel();
            instance.clear();
            instance = new CollegeCountDownModel();
        }
    }
}

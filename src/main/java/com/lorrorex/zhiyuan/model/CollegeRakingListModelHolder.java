/*
 * Holds the shared CollegeRakingListModel. reset cancels and clears the old instance, then swaps
 * in a new one; references obtained earlier keep the old model.
 */
package com.lorrorex.zhiyuan.model;

/* package */
class CollegeRakingListModelHolder {

    public static com.lorrorex.zhiyuan.model.CollegeRakingListModel instance = new com.lorrorex.zhiyuan.model.CollegeRakingListModel();

    private CollegeRakingListModelHolder() {
    }

    public static void reset() {
        if (instance != null) {
            instance.cancel();
            instance.clear();
            instance = new com.lorrorex.zhiyuan.model.CollegeRakingListModel();
        }
    }

}

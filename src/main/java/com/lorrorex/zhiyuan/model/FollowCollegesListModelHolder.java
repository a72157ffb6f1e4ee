/*
 * Holds the shared FollowCollegesListModel. reset replaces it without cancelling or clearing the
 * old instance.
 */
package com.lorrorex.zhiyuan.model;

/* package */
class FollowCollegesListModelHolder {

    public static FollowCollegesListModel instance = new FollowCollegesListModel();

    private FollowCollegesListModelHolder() {
    }

    public static void reset() {
        if (instance != null) {
            instance = new FollowCollegesListModel();
        }
    }

}

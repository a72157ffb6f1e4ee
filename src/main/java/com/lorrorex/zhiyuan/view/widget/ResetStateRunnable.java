/*
 * Puts the swipe list into state 3, then runs its reset and its state update in that order.
 */
package com.lorrorex.zhiyuan.view.widget;

class ResetStateRunnable implements Runnable {

    final SwipeCustomListView listView;

    ResetStateRunnable(SwipeCustomListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.state = 3;
        listView.onReset();
        listView.updateState();
    }
}

/*
 * Runnable that reads headHeight from CustomListView and tolerates missing header or tip views.
 */
package com.lorrorex.zhiyuan.view.widget;

/**
 * Hides the pull header again once a refresh is done: a top padding of minus the header height
 * pushes it above the list.
 */
class HeaderResetTask implements Runnable {

    final CustomListView listView;

    HeaderResetTask(CustomListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        if (listView.headerView != null) {
            // A 100 px header gets top padding -100, just out of sight.
            listView.headerView.setPadding(0, listView.headHeight * -1, 0, 0);
        }
        if (listView.headTipView != null) {
            listView.headTipView.setVisibility(android.view.View.GONE);
        }
    }
}

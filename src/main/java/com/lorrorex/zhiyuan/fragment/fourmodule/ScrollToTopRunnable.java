/*
 * Posted by SearchToolbarClickListener; when run, it reaches the list through the listener's
 * activity and selects row 0, jumping to the top.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

/**
 * 回到顶部
 *
 */
class ScrollToTopRunnable implements Runnable {

    final SearchToolbarClickListener listener;

    ScrollToTopRunnable(final SearchToolbarClickListener argListener) {
        listener = argListener;
    }

    @Override
    public void run() {
        listener.searchActivity.listView.setSelection(0);
    }
}

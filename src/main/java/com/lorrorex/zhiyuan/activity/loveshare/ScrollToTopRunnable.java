/*
 * Posted by the back-to-top button; it jumps the list to position 0 through setSelection, without
 * animation.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

class ScrollToTopRunnable implements Runnable {
    final LoveshareHotActivity activity;

    ScrollToTopRunnable(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setSelection(0);
    }
}

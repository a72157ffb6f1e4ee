/*
 * Builds a 200 ms int animator over the header's top padding and hands each value to
 * HeaderPaddingUpdateListener.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

/**
 * Slides the pull header of SwipeCustomListView back above the list; ResetPaddingListener makes
 * sure it ends fully hidden.
 */
class HeaderDelayRunnable implements Runnable {

    final SwipeCustomListView listView;

    HeaderDelayRunnable(SwipeCustomListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // From the current padding to minus the header height: a header 120 high pulled to padding
        // 40 runs from 40 to -120.
        ValueAnimator animator = ValueAnimator.ofInt(listView.headerView.getPaddingTop(), listView.headerHeight * -1);
        animator.setDuration(200);
        animator.addUpdateListener(new HeaderPaddingUpdateListener(this));
        animator.addListener(new ResetPaddingListener(this));
        animator.start();
    }
}

/*
 * Reaches the list through its owning HeaderDelayRunnable.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

/**
 * Applies each animated top padding to the header of SwipeCustomListView.
 */
class HeaderPaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final HeaderDelayRunnable owner;

    HeaderPaddingUpdateListener(HeaderDelayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ofInt animators yield Integer values, hence the cast; left, right and bottom padding are
        // reset to 0 each frame.
        owner.listView.headerView.setPadding(0, (Integer) animation.getAnimatedValue(), 0, 0);
    }
}

/*
 * Lets the pager's own scroll requests through, stretching only those made while slow is set, by
 * the factor.
 */
package com.lorrorex.zhiyuan.view.widget.autoscrollviewpager;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * The pager's scroller: automatic turns last factor times longer than a normal one.
 */
class DurationScroller extends Scroller {

    double factor = 1;
    boolean slow;

    DurationScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // e.g. a 200 ms request with factor 2.5 runs for 500 ms when slow; the cast drops any
        // fraction.
        super.startScroll(startX, startY, dx, dy, slow ? (int) (duration * factor) : duration);
    }
}

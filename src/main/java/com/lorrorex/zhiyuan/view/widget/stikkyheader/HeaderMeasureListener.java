/*
 * Runs after every layout pass of the header's tree; onHeaderMeasured drops repeated or zero
 * heights, so the padding only changes when the height does.
 */
package com.lorrorex.zhiyuan.view.widget.stikkyheader;

import android.view.ViewTreeObserver;

/**
 * Passes the header's height to StickyHeaderView after each layout.
 */
class HeaderMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final StickyHeaderView view;

    HeaderMeasureListener(StickyHeaderView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.onHeaderMeasured(view.header.getHeight());
    }
}

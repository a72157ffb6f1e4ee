/*
 * Maps the head bar's rightStyle to a HeadBarButton and passes it to the bar's listener on each
 * tap of the right container.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;

/**
 * Reports a tap on the right side of the head bar: Search, Share or More for the icon types, Right
 * for the text. Nothing happens without a listener.
 */
class HeadBarRightClickListener implements View.OnClickListener {
    final HeadBar headBar;

    HeadBarRightClickListener(HeadBar headBar) {
        this.headBar = headBar;
    }

    @Override
    public void onClick(View v) {
        // v is the right container, so setRightTextEnable(false) also silences taps.
        if (headBar.listener == null || !v.isEnabled()) {
            return;
        }
        // Types 0, 2 and any unlisted value fall to Right.
        if (headBar.rightStyle == 1)
            headBar.listener.onHeadBarClick(HeadBarButton.Search);
        else if (headBar.rightStyle == 3)
            headBar.listener.onHeadBarClick(HeadBarButton.Share);
        else if (headBar.rightStyle == 6)
            headBar.listener.onHeadBarClick(HeadBarButton.More);
        else
            headBar.listener.onHeadBarClick(HeadBarButton.Right);
    }
}

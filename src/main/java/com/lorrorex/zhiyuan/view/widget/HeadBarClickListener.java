/*
 * Handles a head bar click according to its style code. With no listener set, styles 1 and 5
 * finish the hosting Activity when the context is one, and other styles do nothing. With a
 * listener, styles 1 and 5 report Back, 2 reports Menu, 3 reports Left, 4 and 7 report Cancel and
 * 6 reports Confirm. Any other style reports nothing.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.app.Activity;
import android.view.View;

class HeadBarClickListener implements View.OnClickListener {
    final HeadBar headBar;

    HeadBarClickListener(HeadBar headBar) {
        this.headBar = headBar;
    }

    @Override
    public void onClick(View v) {


        if (headBar.listener == null) {
            if ((headBar.style == 1 || headBar.style == 5) && headBar.getContext() instanceof Activity)
                ((Activity) headBar.getContext()).finish();
            return;
        } else if (headBar.style == 1 || headBar.style == 5)
            headBar.listener.onHeadBarClick(HeadBarButton.Back);
        else if (headBar.style == 2)
            headBar.listener.onHeadBarClick(HeadBarButton.Menu);
        else if (headBar.style == 3)
            headBar.listener.onHeadBarClick(HeadBarButton.Left);
        else if (headBar.style == 4)
            headBar.listener.onHeadBarClick(HeadBarButton.Cancel);
        else if (headBar.style == 6)
            headBar.listener.onHeadBarClick(HeadBarButton.Confirm);
        else if (headBar.style == 7)
            headBar.listener.onHeadBarClick(HeadBarButton.Cancel);

    }
}

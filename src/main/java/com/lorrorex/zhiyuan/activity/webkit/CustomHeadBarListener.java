/*
 * Routes head-bar taps to CustomWebViewActivity. Cancel and Back both call onBackPressed, so they
 * get the same video, push-launch and exit-confirmation handling as the system back key. Share
 * opens the share dialog, and other buttons do nothing.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class CustomHeadBarListener implements OnHeadBarClickListener {
    final CustomWebViewActivity activity;

    CustomHeadBarListener(CustomWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton headBarButton) {
        switch (headBarButton) {
            case Cancel:
            case Back:
                activity.onBackPressed();
                break;
            case Share:
                activity.share();
                break;
            default:
                break;
        }
    }
}

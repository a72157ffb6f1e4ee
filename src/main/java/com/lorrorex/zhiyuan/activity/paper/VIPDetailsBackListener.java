/*
 * Handles header bar taps on the VIP details page: Left, Back and Confirm each call the activity's
 * onBackPressed, which finishes the page, and other button values are ignored.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class VIPDetailsBackListener implements OnHeadBarClickListener {
    final VIPDetailsPageActivity activity;

    VIPDetailsBackListener(VIPDetailsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton headBarButton) {
        switch (headBarButton) {
            case Left:
            case Back:
            case Confirm:
                activity.onBackPressed();
                break;
        }
    }
}

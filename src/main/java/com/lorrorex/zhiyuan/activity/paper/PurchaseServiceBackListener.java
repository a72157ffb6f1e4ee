/*
 * Handles header bar taps on the service purchase screen. Left, Back and Confirm are all treated
 * as a request to leave, and other button values pass through the switch unhandled.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class PurchaseServiceBackListener implements OnHeadBarClickListener {
    final PurchaseServiceActivity activity;

    PurchaseServiceBackListener(PurchaseServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton head_left_title) {
        switch (head_left_title) {
            case Left:
            case Back:
            case Confirm:
                activity.onBackPressed();
                break;
        }
    }
}

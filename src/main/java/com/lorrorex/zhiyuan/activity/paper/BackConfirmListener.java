/*
 * Header-bar listener for the VIP test screen. Back and Cancel both open the activity's quit
 * dialog rather than leaving straight away, and every other header button is ignored.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class BackConfirmListener implements OnHeadBarClickListener {
    final PersonalityVIPTestActivity activity;

    BackConfirmListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton action) {
        switch (action) {
            case Back:
            case Cancel:
                activity.showQuitDialog();
                break;
            default:
                break;
        }
    }
}

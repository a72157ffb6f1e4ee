package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.HeadBarClickListener2;

class BackConfirmListener implements HeadBarClickListener2 {
    final PersonalityVIPTestActivity activity;

    BackConfirmListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton action) {
        switch (action) {
            // Back and Cancel both ask through the quit dialog instead of leaving the test
            // directly.
            case Back:
            case Cancel:
                activity.showQuitDialog();
                break;
            default:
                break;
        }
    }
}

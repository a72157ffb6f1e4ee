/*
 * Handles header bar taps on the personality test screen: only the Left button is acted on,
 * through the activity's back handling, and every other button value falls through the switch
 * without effect.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class PersonalityTestBackListener implements OnHeadBarClickListener {
    final PersonalityTestActivity activity;

    PersonalityTestBackListener(PersonalityTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton head_left_title) {

        switch (head_left_title) {
            case Left:
                activity.onBackPressed();
                break;
        }
    }
}

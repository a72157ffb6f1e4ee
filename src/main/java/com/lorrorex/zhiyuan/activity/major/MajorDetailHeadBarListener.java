/*
 * Handles MajorDetailActivity's head-bar Back button; every other button is ignored.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class MajorDetailHeadBarListener implements OnHeadBarClickListener {

    final MajorDetailActivity activity;

    MajorDetailHeadBarListener(final MajorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Back: {
                // A page opened from a push notification has no caller to return to, so Back opens
                // the main activity instead. The flag is cleared first.
                if (activity.skipFromPush) {
                    activity.skipFromPush = false;
                    AppNavigator.openMainActivity(activity);
                } else {
                    // The result code 2 tells the activity that started this page that the user
                    // returned from it.
                    activity.setResult(2);
                    activity.finish();
                }
                break;
            }

            default:
                break;
        }
    }
}

/*
 * Handles the head bar's Back button on the college detail screen. If the screen came from a push,
 * it clears that flag and redirects through launch navigation. Otherwise it finishes the screen.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class CollegeDetailTitleListener implements OnHeadBarClickListener {
    final CollegeDetailActivity activity;

    CollegeDetailTitleListener(CollegeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton key) {
        switch (key) {
            case Back:
                if (activity.fromPush) {
                    activity.fromPush = false;
                    AppNavigator.redirectOnLaunch(activity);
                    // Returning here skips finish() on the push path.
                    return;
                }
                activity.finish();
                break;
            default:
                break;
        }
    }

}

/*
 * Handles header-bar taps on the profile class-info screen by sending both Back and Left through
 * the activity's onBackPressed, so any back handling the activity defines still runs; other
 * buttons are ignored.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class UserProfileBackListener implements OnHeadBarClickListener {


    final UserProfileClassInfoActivity activity;

    UserProfileBackListener(UserProfileClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Back:
            case Left:
                activity.onBackPressed();
                break;
        }
    }
}

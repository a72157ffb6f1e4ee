/*
 * Handles MajorDetailNewActivity's head-bar Back button. A page reached from a push goes to the
 * main activity. Otherwise the page returns result code 2 with the isSingle extra to its caller.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.content.Intent;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class MajorDetailNewHeadBarListener implements OnHeadBarClickListener {

    final MajorDetailNewActivity activity;

    MajorDetailNewHeadBarListener(final MajorDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            case Back:
                if (activity.skipFromPush) {
                    activity.skipFromPush = false;
                    AppNavigator.openMainActivity(activity);
                } else {
                    // isSingle is sent back so the caller can read it from the result intent in
                    // its onActivityResult.
                    Intent intent = new Intent();
                    intent.putExtra("isSingle", activity.isSingle);
                    activity.setResult(2, intent);
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}

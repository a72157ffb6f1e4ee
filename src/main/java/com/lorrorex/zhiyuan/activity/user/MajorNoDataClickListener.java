/*
 * A click handler for MyInterestingMajorActivity's empty state; it opens the full major list
 * through AppNavigator and leaves this screen open.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.view.View;

import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 没有关注的专业时，点击空白页去专业列表添加关注
 */
class MajorNoDataClickListener implements View.OnClickListener {

    final MyInterestingMajorActivity activity;

    MajorNoDataClickListener(MyInterestingMajorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openMajorAll(activity);
    }
}

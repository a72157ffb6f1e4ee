/*
 * A click handler for MyInterestingCollegeActivity's empty state; it opens the default college
 * list through AppNavigator and leaves the current screen open underneath.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.view.View;

import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 没有关注的院校时，点击空白页去院校列表添加关注
 */
class CollegeNoDataClickListener implements View.OnClickListener {

    final MyInterestingCollegeActivity activity;

    CollegeNoDataClickListener(MyInterestingCollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openCollegeListDefault(activity);
    }
}

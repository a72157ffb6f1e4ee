/*
 * A click handler for MyFollowTeacherActivity's empty state; it opens the teacher list through
 * AppNavigator with true as the second argument and keeps the current screen open.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.view.View;

import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 没有关注的老师时，点击空白页去老师列表添加关注
 */
class EmptyDataClickListener implements View.OnClickListener {

    final MyFollowTeacherActivity activity;

    EmptyDataClickListener(MyFollowTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openTeacherList(activity, true);
    }
}

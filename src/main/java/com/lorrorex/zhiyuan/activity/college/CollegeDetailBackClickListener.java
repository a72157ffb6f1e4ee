/*
 * Handles the back button on the college detail screen. If the screen was opened from a push, it
 * clears that flag and redirects through the app's launch navigation. Otherwise it returns result
 * code 1 carrying the isSingle flag and finishes.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.content.Intent;
import android.view.View;

import com.lorrorex.zhiyuan.view.AppNavigator;

class CollegeDetailBackClickListener implements View.OnClickListener {
    final CollegeDetailActivity activity;

    CollegeDetailBackClickListener(CollegeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 返回
        if (activity.fromPush) {
            activity.fromPush = false;
            AppNavigator.redirectOnLaunch(activity);
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_isSingle", activity.isSingle);
            activity.setResult(1, intent);
            activity.finish();
        }
    }

}

/*
 * The retry handler for MyFollowTeacherActivity's error view; nothing is kept here between
 * attempts, so each retry repeats the whole load.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

class ErrorRetryListener implements ErrorListener {

    final MyFollowTeacherActivity activity;

    ErrorRetryListener(MyFollowTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // loadData checks sign-in again before requesting.
        activity.loadData();
    }
}

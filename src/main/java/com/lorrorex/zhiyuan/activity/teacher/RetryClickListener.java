/*
 * Backs the retry action of the reservation screen's error view. A signed-in user gets the slot
 * data reloaded, with the loading view shown again; a signed-out user is sent to login instead.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorListener;

class RetryClickListener implements ErrorListener {

    final TeacherReserveActvity activity;

    RetryClickListener(TeacherReserveActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        if (SignInUser.getInstance().isSignIn()) {
            activity.loadData();
        } else {
            AppNavigator.openLogin(activity);
        }
    }
}

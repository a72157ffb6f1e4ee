/*
 * Handles a retry from the message list's error view. A signed-in user reloads through loadData5;
 * anyone else is sent to the login screen.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorListener;

class MsgListRetryListener implements ErrorListener {

    final TeacherMsgListActvity activity;

    MsgListRetryListener(TeacherMsgListActvity actvity) {
        this.activity = actvity;
    }

    @Override
    public void onRetry() {
        if (SignInUser.getInstance().isSignIn()) {
            activity.loadData5();
        } else {
            AppNavigator.openLogin(activity);
        }
    }
}

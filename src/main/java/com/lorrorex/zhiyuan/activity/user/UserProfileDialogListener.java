/*
 * When the profile screen's dialog is confirmed with Ok, closes the screen. If the screen was
 * opened from MainActivity, it first records the vip-3step-1-return event through the
 * application's onEvent. Other buttons do nothing.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class UserProfileDialogListener implements DialogListener {

    final UserProfileClassInfoActivity activity;

    UserProfileDialogListener(UserProfileClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogButton selectedButton) {
        switch (selectedButton) {
            case Ok:
                // fromFlag has to be set before Ok arrives, because equals is called on it
                // directly.
                if (activity.fromFlag.equals("MainActivity")) {
                    ZhiyuanApplication.getInstance().onEvent("vip-3step-1-return");
                }
                activity.finish();
                break;
        }
    }
}

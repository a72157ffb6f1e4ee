/*
 * Routes header-bar taps on the password screen: Back and Left close it, Right submits the change,
 * and any other button does nothing.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class ModifyPasswordTitleListener implements OnHeadBarClickListener {


    final ModifyPasswordActivity activity;

    ModifyPasswordTitleListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadBarClick(HeadBarButton button) {
        switch (button) {
            // Back falls through to Left, so both buttons finish the activity.
            case Back:
            case Left:
                activity.finish();
                break;
            case Right:
                activity.submitPasswordChange();
                break;
        }
    }
}

/*
 * Reacts to the supplementary-info dialog: Cancel posts a SignInEvent on the default EventBus and
 * closes the screen, and any other button is ignored.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

import de.greenrobot.event.EventBus;

class RegisterSupplyDialogListener implements DialogListener {

    final RegisterSupplyInfoActivity activity;

    RegisterSupplyDialogListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogButton selectedButton) {
        switch (selectedButton) {
            case Cancel:
                EventBus.getDefault().post(new SignInEvent());
                activity.finish();
                break;
        }
    }
}

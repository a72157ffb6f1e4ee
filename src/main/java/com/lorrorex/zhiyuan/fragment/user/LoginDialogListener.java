/*
 * Handles button presses on the dialogs shown after a failed login. Only Cancel acts: it routes by
 * the last server status stored in loginAttempts, to registration for status 13 and to password
 * recovery for any other value. Every other button does nothing.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class LoginDialogListener implements DialogListener{
    final LoginFragment fragment;

    LoginDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DialogButton buttonType) {
        switch (buttonType) {
            case Cancel:
                // loginAttempts holds the status LoginSuccessListener recorded for the most recent
                // non-null response, which is written before the user can press a button here.
                switch (fragment.loginAttempts){
                    // status 13: account not registered, offer registration
                    case 13:
                        AppNavigator.openRegister(fragment.getHostActivity());
                        break;
                    default:
                        AppNavigator.openPasswordRecovery(fragment.getHostActivity());
                        break;
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Handles the profile returned by the password login request. After confirming the host is alive,
 * it closes the request's progress dialog. It then either completes sign-in or picks a failure
 * dialog by response status, with every dialog wired to the fragment's dialogOkListener. The
 * status of any non-null response is stored in loginAttempts, where LoginDialogListener reads it
 * to choose between registration and password recovery.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.app.Dialog;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.util.DialogHelper;

class LoginSuccessListener implements Response.Listener<UserProfile> {
    final LoginFragment fragment;
    final Dialog dialog;

    LoginSuccessListener(LoginFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(UserProfile userProfile) {
        handleLoginProfile(userProfile);
    }

    public void handleLoginProfile(UserProfile userProfile) {
        if (null == fragment || null == fragment.getHostActivity() || fragment.getHostActivity().isFinishing()) {
            return;
        }

        dialog.dismiss();
        // loginPending starts true and is cleared only on success, so every failure path and a
        // null profile leave it set.
        fragment.loginPending = true;
        if (userProfile != null) {
            if (userProfile.isSeccuss()) {
                fragment.loginPending = false;
                fragment.onSignInSuccess(userProfile);
            } else {
                // status 13: account not registered
                if (13 == userProfile.status) {
                    // The second button offers registration. LoginDialogListener sends Cancel to
                    // registration when the stored status is 13.
                    if (fragment.isAdded()) {
                        DialogHelper.showTwoButtonDialog(fragment.getHostActivity(), fragment.getResources().getString(R.string.dialog_login_failed_not_reg_tip), "",
                                R.string.ok_text, R.string.login_goto_register, fragment.dialogOkListener);
                    }
                }
                // status 78: show the server's error message
                else if(78 == userProfile.status) {
                    DialogHelper.showThreeButtonDialog(fragment.getHostActivity(), userProfile.error_info, "", fragment.getResources().getString(R.string.ok_text), fragment.dialogOkListener);
                }
                else {
                    if (fragment.isAdded()) {
                        DialogHelper.showThreeButtonDialog(fragment.getHostActivity(), fragment.getResources().getString(R.string.dialog_login_failed_tip), "", fragment.getResources().getString(R.string.ok_text), fragment.dialogOkListener);
                    }
                }
            }
            // Recorded for every non-null response, success included, after any dialog is shown
            // but before the user can answer it.
            fragment.loginAttempts = userProfile.status;
        } else {
            // A null profile falls back to the fragment's generic failure display and leaves
            // loginAttempts unchanged.
            fragment.showLoginFailed();
        }
    }
}

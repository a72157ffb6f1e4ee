/*
 * Enables ResetPasswordFragment's submit button only while the typed new password passes the
 * length check and StringUtil.isValidPassword.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorrorex.zhiyuan.util.StringUtil;

class ResetNewPasswordWatcher implements TextWatcher {

    final ResetPasswordFragment fragment;

    ResetNewPasswordWatcher(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Same rule as PasswordTextWatcher: isValidPassword and 6 to 18 characters.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        // This runs again on every edit, so deleting below 6 characters or typing past 18 turns
        // the button off again; for example, a 5-character password keeps it disabled.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(password) && StringUtil.isValidPassword(password)
                && password.length() >= 6 && password.length() <= 18);
    }
}

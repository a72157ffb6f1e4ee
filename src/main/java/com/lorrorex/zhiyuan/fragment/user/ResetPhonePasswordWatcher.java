/*
 * Recomputes the fragment's passwordValid flag after each edit and then calls refreshSubmitState,
 * so the flag has to be written before that call.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorrorex.zhiyuan.util.StringUtil;

class ResetPhonePasswordWatcher implements TextWatcher {

    final ResetPhoneFragment fragment;

    ResetPhonePasswordWatcher(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Same rule as PasswordTextWatcher: isValidPassword and 6 to 18 characters.
        String password = s.toString();
        // For example, a 6-character password that passes isValidPassword sets the flag to true,
        // and a 19-character one sets it to false.
        fragment.passwordValid = !TextUtils.isEmpty(password) && StringUtil.isValidPassword(password)
                && password.length() >= 6 && password.length() <= 18;
        fragment.refreshSubmitState();
    }
}

/*
 * Watches both login inputs and, after every edit, copies the phone number and password into the
 * fragment. It enables the login button only when both are non-empty and the protocol checkbox is
 * checked. loginPending always mirrors the button's enabled state, and the before-change and
 * on-change callbacks do nothing.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

import org.apache.http.util.TextUtils;

class LoginTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginTextWatcher(LoginFragment fragment) {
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
        fragment.phoneNumber = fragment.usernameInput.getEditableText().toString();
        fragment.password = fragment.passwordInput.getEditableText().toString();

        // Reads the checkbox from the widget, because a text edit carries no checked state.
        // LoginCheckedChangeListener covers the case where only the box changes.
        if (!TextUtils.isEmpty(fragment.phoneNumber) && !TextUtils.isEmpty(fragment.password) && fragment.protocolCheckBox.isChecked()) {
            fragment.loginPending = true;
            fragment.loginButton.setEnabled(true);
        } else {
            fragment.loginButton.setEnabled(false);
            fragment.loginPending = false;
        }
    }
}

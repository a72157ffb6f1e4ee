/*
 * Re-evaluates login readiness each time the agreement checkbox toggles. It reads both inputs into
 * the fragment's phoneNumber and password fields. It then enables the login button and sets
 * loginPending only when both are non-empty and the box is checked.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.widget.CompoundButton;

import org.apache.http.util.TextUtils;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    LoginCheckedChangeListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.phoneNumber = fragment.usernameInput.getEditableText().toString();
        fragment.password = fragment.passwordInput.getEditableText().toString();
        // Applies the same rule as LoginTextWatcher, except that the checked state comes from this
        // event's isChecked argument rather than from the widget.
        if (!TextUtils.isEmpty(fragment.phoneNumber) && !TextUtils.isEmpty(fragment.password) && isChecked) {
            fragment.loginPending = true;
            fragment.loginButton.setEnabled(true);
        } else {
            fragment.loginButton.setEnabled(false);
            fragment.loginPending = false;
        }
    }
}

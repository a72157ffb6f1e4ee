/*
 * Re-evaluates both register buttons after every edit to the phone or code field by calling
 * RegisterFragment.refreshButtonState.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterInputWatcher implements TextWatcher {

    final RegisterFragment fragment;

    RegisterInputWatcher(RegisterFragment fragment) {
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
        // Only afterTextChanged is used, because refreshButtonState reads the fields directly and
        // needs nothing from the edit itself.
        fragment.refreshButtonState();
    }
}

/*
 * Enables the verify screen's next button only while the code field holds exactly four characters,
 * and re-checks this after every edit.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

class BindVerifyCodeWatcher implements TextWatcher {

    final BindPhoneVerifyFragment fragment;

    BindVerifyCodeWatcher(BindPhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 验证码为4位时才可提交
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The button is reached through the fragment's field, so that view must exist before the
        // first text change. Three or five characters both disable it.
        fragment.nextButton.setEnabled(s.length() == 4);
    }
}

/*
 * Tracks whether the reset-phone code field holds a four-character code, stores that on the
 * fragment, and asks the fragment to recompute its submit state.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {

    final ResetPhoneFragment fragment;

    CodeTextWatcher(ResetPhoneFragment fragment) {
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
        // 验证码为4位
        fragment.verifyCodeValid = !TextUtils.isEmpty(s.toString()) && s.toString().length() == 4;
        // Only one of the fragment's validity flags changes here; refreshSubmitState combines it
        // with the phone flag that PhoneTextWatcher keeps.
        fragment.refreshSubmitState();
    }
}

/*
 * Checks the reset-phone number field against StringUtil.isPhoneNumber after each edit, stores the
 * result on the fragment, and triggers a recomputation of the submit state.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorrorex.zhiyuan.util.StringUtil;

class PhoneTextWatcher implements TextWatcher {

    final ResetPhoneFragment fragment;

    PhoneTextWatcher(ResetPhoneFragment fragment) {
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
        // 手机号格式正确才可提交
        fragment.phoneValid = !TextUtils.isEmpty(s.toString()) && StringUtil.isPhoneNumber(s.toString());
        // This only updates phoneValid; the fragment combines it with verifyCodeValid from
        // CodeTextWatcher.
        fragment.refreshSubmitState();
    }
}

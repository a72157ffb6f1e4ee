/*
 * Checks the verification code as it is typed. Exactly 4 characters sets codeValid and clears the
 * tip; anything else clears the flag and shows the failure tip. Submit is then enabled only when
 * passwordValid is also true.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.lesdge.cdgawb.R;

import org.apache.http.util.TextUtils;

// 验证码
class VerifyCodeTextWatcher implements TextWatcher {

    final RegisterVerifyFragment fragment;

    VerifyCodeTextWatcher(RegisterVerifyFragment fragment) {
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
        // Only the length is checked: for example, 3 characters fail and any 4 characters pass.
        // The code text itself is not stored here.
        if (!TextUtils.isEmpty(s.toString()) && (s.toString().length() == 4)) {
            fragment.codeValid = true;
            fragment.codeTip.setText("");
        } else {
            fragment.codeValid = false;
            fragment.codeTip.setText(R.string.verify_fiald_tip);
        }

        fragment.updateSubmitEnabled(fragment.passwordValid && fragment.codeValid);
    }
}

/*
 * Checks the registration password as it is typed. It stores the text on the fragment, sets
 * passwordValid, and swaps the tip text and its color. It then enables submit only when both this
 * flag and codeValid are true. VerifyCodeTextWatcher updates codeValid and makes the same call, so
 * either field can enable or disable the button.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.StringUtil;

import org.apache.http.util.TextUtils;

// 密码
class PasswordTextWatcher implements TextWatcher {

    final RegisterVerifyFragment fragment;

    PasswordTextWatcher(RegisterVerifyFragment fragment) {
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
        fragment.password = s.toString();

        // A password is valid when it is non-empty, accepted by StringUtil.isValidPassword and 6
        // to 18 characters long. For example, a 5-character entry fails, while a 6-character one
        // can pass.
        if (!TextUtils.isEmpty(fragment.password)
                && StringUtil.isValidPassword(fragment.password)
                && fragment.password.length() >= 6
                && fragment.password.length() <= 18) {
            fragment.passwordValid = true;
            fragment.passwordTip.setText(R.string.account_password_des);
            fragment.passwordTip.setTextColor(Color.parseColor("#787878"));
        } else {
            fragment.passwordValid = false;
            fragment.passwordTip.setText(R.string.register_password_empty_tip);
            fragment.passwordTip.setTextColor(Color.parseColor("#ee2737"));
        }

        // Worked out again on every edit, so a later invalid change disables submit once more.
        fragment.updateSubmitEnabled(fragment.passwordValid && fragment.codeValid);
    }
}

/*
 * Validates the password after every edit of BindPasswordFragment's input, stores the verdict in
 * fragment.canSubmit, and recolours the head bar's right text to match. The two earlier callbacks
 * are empty.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.StringUtil;

class BindPasswordTextWatcher implements TextWatcher {

    final BindPasswordFragment fragment;

    BindPasswordTextWatcher(BindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Same rule as PasswordTextWatcher: isValidPassword and 6 to 18 characters. A valid password
     * lights up the head bar's submit button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        // Length counts chars: six characters such as "abc123" are within range, five or nineteen
        // are not, and isValidPassword must also pass.
        fragment.canSubmit = !TextUtils.isEmpty(password) && StringUtil.isValidPassword(password)
                && password.length() >= 6 && password.length() <= 18;
        // This runs on every edit, so an edit that breaks validity greys the button out again.
        fragment.headBar.getRightTextView().setTextColor(fragment.getResources().getColor(
                fragment.canSubmit ? R.color.header_btn_text_color : R.color.header_disenable_color));
    }
}

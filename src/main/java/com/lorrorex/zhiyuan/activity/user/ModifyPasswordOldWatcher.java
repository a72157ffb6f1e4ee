/*
 * Checks the old-password field after each edit and stores its text and a filled flag on the
 * password screen. It clears or sets the shared modify tip, and it colours the header's right
 * action as enabled only when ModifyPasswordNewWatcher has also set its flag.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.StringUtil;

import org.apache.http.util.TextUtils;

class ModifyPasswordOldWatcher implements TextWatcher {

    final ModifyPasswordActivity activity;

    ModifyPasswordOldWatcher(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag is cleared before the check, so an invalid entry never keeps a stale true.
        activity.oldPasswordFilled = false;
        activity.oldPassword = s.toString();
        // Same rule as the new field: the entry must be non-empty, pass StringUtil.isValidPassword
        // and be 6 to 18 characters long inclusive.
        if (!TextUtils.isEmpty(activity.oldPassword) && StringUtil.isValidPassword(activity.oldPassword)
                && activity.oldPassword.length() >= 6  && activity.oldPassword.length() <=18) {
            activity.oldPasswordFilled = true;
            activity.modifyTip.setText("");
        } else {
            activity.modifyTip.setText(R.string.register_password_empty_old_tip);
        }

        if (activity.oldPasswordFilled && activity.newPasswordFilled) {
            activity.headBar.getRightTextView().setTextColor(activity.getResources().getColorStateList(R.color.header_bar_text_color_selector));
        } else {
            activity.headBar.getRightTextView().setTextColor(activity.getResources().getColor(R.color.header_disenable_color));
        }
    }
}

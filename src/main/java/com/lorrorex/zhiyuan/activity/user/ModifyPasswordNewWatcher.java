/*
 * Checks the new-password field after every edit. It stores the text and a filled flag on the
 * password screen and shows a grey hint or a red error under the field. It then enables the
 * header's right action only when both the old and new flags are set. ModifyPasswordOldWatcher
 * keeps the old flag the same way, so each watcher reads the flag the other one writes.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.StringUtil;

import org.apache.http.util.TextUtils;

class ModifyPasswordNewWatcher implements TextWatcher {

    final ModifyPasswordActivity activity;

    ModifyPasswordNewWatcher(ModifyPasswordActivity activity) {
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
        activity.newPassword = s.toString();
        // The flag is reset first, so any failed check below leaves it false.
        activity.newPasswordFilled = false;
        // An entry is accepted when it is non-empty, passes StringUtil.isValidPassword and is 6 to
        // 18 characters long; a 5-character or a 19-character entry gets the red tip.
        if (!TextUtils.isEmpty(activity.newPassword) && StringUtil.isValidPassword(activity.newPassword)
                && activity.newPassword.length() >= 6  && activity.newPassword.length() <=18) {
            activity.newPasswordFilled = true;
            activity.newPasswordTip.setText(R.string.account_password_des);
            activity.newPasswordTip.setTextColor(Color.parseColor("#787878"));
        } else {
            activity.newPasswordTip.setText(R.string.register_password_empty_new_tip);
            activity.newPasswordTip.setTextColor(Color.parseColor("#ee2737"));
        }

        // This runs after this field's flag is updated, so the header colour reflects the current
        // state of both fields.
        if (activity.oldPasswordFilled && activity.newPasswordFilled) {
            activity.headBar.getRightTextView().setTextColor(activity.getResources().getColorStateList(R.color.header_bar_text_color_selector));
        } else {
            activity.headBar.getRightTextView().setTextColor(activity.getResources().getColor(R.color.header_disenable_color));
        }
    }
}

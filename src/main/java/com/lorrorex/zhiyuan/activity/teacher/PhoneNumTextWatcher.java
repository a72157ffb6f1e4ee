/*
 * Rechecks the reserve button after every edit of the phone field. The two earlier TextWatcher
 * callbacks are left empty because only the finished text matters.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorrorex.zhiyuan.util.StringUtil;

/**
 * The reserve button is enabled once the phone field holds a valid number and the protocol box is
 * ticked, the counterpart of ProtocolCheckListener.
 */
class PhoneNumTextWatcher implements TextWatcher {

    final TeacherReserveActvity activity;

    PhoneNumTextWatcher(TeacherReserveActvity activity) {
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
        // Trimming lets a number typed with a leading or trailing space still count as valid.
        boolean validPhone = StringUtil.isValidPhoneNumber(activity, s.toString().trim());
        // Because the box is read here, a tick alone never changes the button;
        // ProtocolCheckListener has to cover that path.
        activity.reserveButton.setEnabled(validPhone && activity.protocolCheckBox.isChecked());
    }
}

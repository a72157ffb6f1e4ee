/*
 * Ties the reserve button to the agreement checkbox, but only while the phone field exists and
 * holds a valid number; otherwise toggling the box leaves the button as it was.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.widget.CompoundButton;

import com.lorrorex.zhiyuan.util.StringUtil;

class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TeacherReserveActvity activity;

    ProtocolCheckListener(TeacherReserveActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(activity.phoneNumEdit != null && StringUtil.isValidPhoneNumber(activity, activity.phoneNumEdit.getText().toString().trim())) {

            activity.reserveButton.setEnabled(isChecked);
        }

    }
}

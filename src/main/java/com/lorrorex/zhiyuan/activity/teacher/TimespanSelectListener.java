/*
 * Handles a tap on a time slot. A booked slot only shows a toast; any other slot becomes the
 * chosen one, the reserve button is checked again, and the price line shows that slot's price.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.text.Html;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.teacher.OnTimeSelectListener;
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean;
import com.lorrorex.zhiyuan.util.StringUtil;
import com.lorrorex.zhiyuan.util.ToastManager;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.model.contact.Teacher;

class TimespanSelectListener implements OnTimeSelectListener {

    final TeacherReserveActvity activity;

    TimespanSelectListener(TeacherReserveActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(TeacherReserveTimeBean.ReserveTimespan time) {

        // has_bought marks a slot that is already reserved; the selection and the price stay
        // unchanged.
        if(time.has_bought) {
            ToastManager.getInstance().showToast(activity, "时间段已被预约", ToastType.DONE);
        } else {
            activity.updateTimespanSelection(time);
            activity.selectedTimespan = time;
            // The button is enabled when the agreement is checked for a picture consultation, or
            // when the phone field holds a valid number; either one alone is enough.
            boolean protocalChecked = activity.protocolCheckBox.isChecked() && activity.consultType == Teacher.CONSULTATION_TYPE_PICTURE;
            activity.reserveButton.setEnabled(protocalChecked || StringUtil.isValidPhoneNumber(activity, activity.phoneNumEdit.getText().toString().trim()));
            activity.totalMoneyView.setText(Html.fromHtml("<font color=#131313>" + activity.getString(R.string.reserve_teacher_total_money) + "</font><font color=#ff2323>¥" + time.real_price + "</font>"));
        }
    }
}

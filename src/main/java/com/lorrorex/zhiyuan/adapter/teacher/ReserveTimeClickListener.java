/*
 * Forwards a tap on a time check box to ReserveTimeAdapter's static listener with the span
 * captured at bind time; the listener is looked up when the tap happens.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.view.View;

import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean.ReserveTimespan;

class ReserveTimeClickListener implements View.OnClickListener {
    final ReserveTimeHolder holder;
    final ReserveTimespan timespan;

    ReserveTimeClickListener(ReserveTimeHolder holder, ReserveTimespan timespan) {
        this.holder = holder;
        this.timespan = timespan;
    }

    @Override
    public void onClick(View v) {
        ReserveTimeAdapter.timeListener.onTimeSelected(timespan);
    }
}

/*
 * Forwards a tap on a date cell to the adapter's static date listener, passing the bean and
 * position captured at bind time.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.view.View;

import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean;

class ReserveDateClickListener implements View.OnClickListener {
    final ReserveDateHolder holder;
    final TeacherReserveTimeBean bean;
    final int position;

    ReserveDateClickListener(ReserveDateHolder holder, TeacherReserveTimeBean bean, int position) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the listener set most recently receives the tap.
        ReserveDateAdapter.dateListener.onDateSelected(bean, position);
    }
}

/*
 * Handles a tap on a date in the reservation screen by resetting TeacherReserveActvity's shared
 * selection state: the price line, the highlighted date and slot, the reserve button and the slot
 * grid's contents.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.text.Html;

import java.util.ArrayList;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.teacher.OnDateSelectListener;
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean;

class DateSelectListener implements OnDateSelectListener {

    final TeacherReserveActvity activity;

    DateSelectListener(TeacherReserveActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(TeacherReserveTimeBean date, int position) {
        // Shows the label without a price, because no slot is chosen for the new date yet.
        activity.totalMoneyView.setText(Html.fromHtml("<font color=#131313>" + activity.getString(R.string.reserve_teacher_total_money) + "</font>"));
        activity.timeRecyclerView.scrollToPosition(0);
        activity.selectedDateIndex = position;
        activity.selectedDate = date;
        // selectedDateIndex is set before this call because updateTimespanSelection reads it, so
        // the null call clears a marked slot in the newly chosen date's list.
        activity.updateDateSelection(date);
        activity.updateTimespanSelection((TeacherReserveTimeBean.ReserveTimespan) null);
        activity.reserveButton.setEnabled(false);
        if (date.timespan == null || date.timespan.size() == 0) {
            activity.timeAdapter.setTimes(new ArrayList<TeacherReserveTimeBean.ReserveTimespan>());
            return;
        }

        activity.timeAdapter.setTimes(date.timespan);
    }
}

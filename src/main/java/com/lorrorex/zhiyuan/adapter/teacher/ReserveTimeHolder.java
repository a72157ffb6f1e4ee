/*
 * Holds one time-slot check box whose width comes from ReserveTimeAdapter; bindTime picks the
 * enabled state, background, checked state and text colour from the span's flags.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean.ReserveTimespan;

class ReserveTimeHolder extends RecyclerView.ViewHolder {

    private CheckBox checkBox;

    public ReserveTimeHolder(View itemView) {
        super(itemView);
        // Missing layout params are created with the shared width and wrap-content height;
        // existing ones only get their width replaced.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ReserveTimeAdapter.itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = ReserveTimeAdapter.itemWidth;
        }
        itemView.setLayoutParams(params);// 应用计算好的宽度
        checkBox = (CheckBox) itemView.findViewById(R.id.time_tv);
    }

    void bindTime(ReserveTimespan time) {
        itemView.setTag(time);// 把数据对象存入view的tag
        // Enabled follows available alone, so an available slot with has_bought set stays enabled
        // while drawn with the grey style below.
        checkBox.setEnabled(time.available);
        // Only an available slot that has not been bought gets the selectable style; there
        // timeSelected 0 means unchecked grey text and any other value means checked orange text.
        if (time.available && !time.has_bought) {
            checkBox.setBackgroundResource(R.drawable.reserve_calender_selector);
            if (time.timeSelected == 0) {
                checkBox.setChecked(false);
                checkBox.setText(Html.fromHtml("<font color=#808080>" + time.start_time + "</font>"));
            } else {
                checkBox.setChecked(true);
                checkBox.setText(Html.fromHtml("<font color=#ff6c00>" + time.start_time + "</font>"));
            }
        } else {
            checkBox.setChecked(false);
            checkBox.setBackgroundResource(R.drawable.customer_grag_rect);
            checkBox.setText(Html.fromHtml("<font color=#d5d5d5>" + time.start_time + "</font>"));
        }
        if (ReserveTimeAdapter.timeListener != null && time != null) {
            checkBox.setOnClickListener(new ReserveTimeClickListener(this, time));
        }
    }
}

/*
 * Holds one date cell: the constructor forces the item width computed by ReserveDateAdapter, and
 * bindDate writes the date text, checked state and click listener for each bound bean.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;

class ReserveDateHolder extends RecyclerView.ViewHolder {

    private RadioButton dateButton;

    public ReserveDateHolder(View itemView) {
        super(itemView);
        // When the view has no layout params, new ones get the shared width and a 52 dp height,
        // converted with the adapter's weakly held activity; otherwise only the width is replaced
        // and the existing height stays.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ReserveDateAdapter.itemWidth, DeviceInfoUtil.dp2px((Context) ReserveDateAdapter.activityRef.get(), 52.0F));
        } else {
            params.width = ReserveDateAdapter.itemWidth;
        }
        itemView.setLayoutParams(params);// 应用计算好的宽度
        dateButton = (RadioButton) itemView.findViewById(R.id.date_tv);
    }

    void bindDate(TeacherReserveTimeBean bean, final int position) {
        itemView.setTag(bean);// 把数据对象存入view的tag
        StringBuffer sb = new StringBuffer();
        // For example day 12 and day_name Mon become 12<br>Mon, shown on two lines.
        sb.append(bean.day).append("<br>").append(bean.day_name);
        // Any nonzero dateSelected counts as selected and gets the checked state and orange text;
        // 0 gets grey.
        if (bean.dateSelected == 0) { // 未选中
            dateButton.setChecked(false);
            dateButton.setText(Html.fromHtml("<font color=#808080>" + sb.toString() + "</font>"));
        } else {
            dateButton.setChecked(true);
            dateButton.setText(Html.fromHtml("<font color=#ff6c00>" + sb.toString() + "</font>"));
        }
        if (ReserveDateAdapter.dateListener != null && bean != null) {
            dateButton.setOnClickListener(new ReserveDateClickListener(this, bean, position));
        }
    }
}

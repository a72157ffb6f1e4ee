/*
 * Callback that receives the tapped date bean together with its adapter position.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean;

/**
 * 点击日期监听器
 */
public interface OnDateSelectListener {
    void onDateSelected(TeacherReserveTimeBean time, int position);
}

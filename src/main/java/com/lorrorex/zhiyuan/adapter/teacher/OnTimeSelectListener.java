/*
 * Callback that receives the time span whose check box was tapped.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import com.lorrorex.zhiyuan.model.contact.TeacherReserveTimeBean.ReserveTimespan;

/**
 * 点击时间监听器
 */
public interface OnTimeSelectListener {
    void onTimeSelected(ReserveTimespan time);
}

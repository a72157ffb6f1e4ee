/*
 * Callback through which a chosen Teacher is reported to a listener.
 */
package com.lorrorex.zhiyuan.view.teacher;

import com.lorrorex.zhiyuan.model.contact.Teacher;

public interface OnTeacherSelectedListener {
    void onTeacherSelected(Teacher teacher);
}

/*
 * Opens the teacher's main page when the avatar is tapped, passing a new Teacher that carries only
 * the bound consult's teacher_id; its other fields keep their defaults.
 */
package com.lorrorex.zhiyuan.view.consult;

import android.view.View;

import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.view.AppNavigator;

class TeacherClickListener implements View.OnClickListener {
    final ConsultItemView consultView;

    TeacherClickListener(ConsultItemView instance) {
        consultView = instance;
    }

    @Override
    public void onClick(View v) {
        Teacher teacher = new Teacher();
        teacher.teacher_id = consultView.consult.teacher_id;
        AppNavigator.openTeacherMain(consultView.getContext(), teacher, 0);
    }
}

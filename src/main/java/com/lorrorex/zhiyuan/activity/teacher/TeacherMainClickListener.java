/*
 * Click handler that passes any click on its view to TeacherMainActivity's handleBack.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.view.View;

class TeacherMainClickListener implements View.OnClickListener {

    final TeacherMainActivity activity;

    TeacherMainClickListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}

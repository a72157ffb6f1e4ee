/*
 * Consumes every touch on the view it is attached to by returning true, so the view's own touch
 * handling never receives those events.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {

    final TeacherMainActivity activity;

    TouchConsumeListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

/*
 * Handles a retry from the teacher page's error view by loading the teacher data again.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.view.error.ErrorListener;

class RetryListener implements ErrorListener {

    final TeacherMainActivity activity;

    RetryListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadTeacherData();
    }
}

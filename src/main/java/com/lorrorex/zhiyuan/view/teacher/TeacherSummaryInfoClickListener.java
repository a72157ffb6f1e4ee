/*
 * Click handler on the personal section that calls the summary view's onSummaryClicked, but only
 * once that view holds a teacher.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.view.View;

class TeacherSummaryInfoClickListener implements View.OnClickListener {

    final TeacherSummaryInfoView summaryView;

    TeacherSummaryInfoClickListener(TeacherSummaryInfoView summaryView) {
        super();
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View view) {
        if (summaryView.teacher != null) {
            summaryView.onSummaryClicked();
        }
    }
}

/*
 * Runnable that stops the report's VIP animation view. When the flag is set and the view exists,
 * it hides the view and cancels its animations; otherwise run does nothing.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;

class ReportHideRunnable implements Runnable {
    final ProfessionalTestReportActivity reportActivity;
    final boolean hideAfterRun;

    ReportHideRunnable(ProfessionalTestReportActivity reportActivity, boolean hideAfterRun) {
        this.reportActivity = reportActivity;
        this.hideAfterRun = hideAfterRun;
    }

    @Override
    public void run() {
        if (hideAfterRun && reportActivity.vipAnimView != null) {
            reportActivity.vipAnimView.setVisibility(View.GONE);
            reportActivity.vipAnimView.cancelAnimations();
        }
    }
}

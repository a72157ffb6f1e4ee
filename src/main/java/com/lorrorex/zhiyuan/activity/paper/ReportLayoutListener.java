/*
 * One-shot layout listener that starts the report's VIP animation once the view has real
 * dimensions, passing its measured width and height to the view first.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.ViewTreeObserver;

class ReportLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProfessionalTestReportActivity reportActivity;

    ReportLayoutListener(ProfessionalTestReportActivity reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so that later layout passes don't restart the animation.
        reportActivity.vipAnimView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        reportActivity.vipAnimView.setmScreenWidth(reportActivity.vipAnimView.getWidth());
        reportActivity.vipAnimView.setmScreenHeigth(reportActivity.vipAnimView.getHeight());
        reportActivity.vipAnimView.startAnimations();
    }
}

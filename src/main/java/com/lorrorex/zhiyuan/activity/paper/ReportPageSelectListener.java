/*
 * Switches the report's pager to the tapped title's index; the false argument jumps straight to
 * that page without a smooth scroll.
 */
package com.lorrorex.zhiyuan.activity.paper;

import com.lorrorex.zhiyuan.view.share.PageTitleClickListener;

class ReportPageSelectListener implements PageTitleClickListener {
    final ProfessionalTestReportActivity activity;

    ReportPageSelectListener(ProfessionalTestReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleClicked(int index) {
        activity.viewPager.setCurrentItem(index, false);
    }
}

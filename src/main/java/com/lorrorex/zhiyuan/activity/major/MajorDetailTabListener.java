/*
 * Maps the page-title position in MajorDetailActivity to a tab.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lorrorex.zhiyuan.view.major.MajorDetailTab;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

class MajorDetailTabListener implements PageTitleSelectListener {

    final MajorDetailActivity activity;

    MajorDetailTabListener(final MajorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageTitleSelected(int position) {
        // Position 0 selects Info, 1 selects Course and 2 selects Ranking; any other position
        // leaves the current tab unchanged.
        if (position == 0) {
            activity.tabContainer.selectTab(MajorDetailTab.Info);
        } else if (position == 1) {
            activity.tabContainer.selectTab(MajorDetailTab.Course);
        } else if (position == 2) {
            activity.tabContainer.selectTab(MajorDetailTab.Ranking);
        }
    }
}

/*
 * Switches the college detail content to the tab for the chosen page title and, for tabs that have
 * one, asks its fragment to load. Positions outside 0 to 3 select nothing.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.view.college.CollegeDetailTab;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

class CollegeDetailShareListener implements PageTitleSelectListener {
    final CollegeDetailActivity activity;

    CollegeDetailShareListener(CollegeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageTitleSelected(int position) {
        if (position == 0) {
            activity.contentContainer.selectTab(CollegeDetailTab.Recruit);
            activity.admitFragment.load();
        } else if (position == 1) {
            activity.contentContainer.selectTab(CollegeDetailTab.Intro);
            activity.introFragment.load();
        } else if (position == 2) {
            activity.contentContainer.selectTab(CollegeDetailTab.Profession);
        } else if (position == 3) {
            activity.contentContainer.selectTab(CollegeDetailTab.Employment);
            activity.employFragment.load();
        }
        // 重置到scrollY
        if (activity.statusOffset > activity.scrollY - activity.minHeaderHeight
                && android.os.Build.VERSION.SDK_INT >= 14) {
            // If the view has scrolled past the collapse point, it is pulled back to exactly
            // scrollY minus minHeaderHeight, so the new tab starts just under the collapsed
            // header. This needs API 14 for setScrollY.
            activity.scrollContainer.setScrollY(activity.scrollY - activity.minHeaderHeight);
        }
    }

}

/*
 * Handles taps on PaulAdmittedFragment's tab bar: it moves the fragment's pager to the tapped page
 * and logs an analytics event named for that tab.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

class AdmittedTabClickListener implements PageTitleSelectListener {

    final PaulAdmittedFragment fragment;

    AdmittedTabClickListener(final PaulAdmittedFragment argFragment) {
        fragment = argFragment;
    }

    @Override
    public void onPageTitleSelected(final int index) {
        // Passing false skips the smooth-scroll animation, so the page changes at once.
        fragment.listViewPager.setCurrentItem(index, false);
        // Indexes follow the title order set in loadTabTitles; any other index still switches the
        // page but logs nothing.
        switch (index) {
            case 0:
                ZhiyuanApplication.getAnalytics().onEvent("teacher");
                break;
            case 1:
                ZhiyuanApplication.getAnalytics().onEvent("Classroom");
                break;
            case 2:
                ZhiyuanApplication.getAnalytics().onEvent("information");
                break;
        }
    }
}

/*
 * Implements ViewPager.OnPageChangeListener for the welcome screen with every callback left empty,
 * so scrolling, page selection and scroll-state changes run only the pager's own behaviour and
 * trigger no action in the activity.
 */
package com.lorrorex.zhiyuan.activity.main;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the welcome guide; it has a single page, so nothing follows a change.
 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomeActivity activity;

    WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * SlidingTabLayout registers it on the bound pager. Each page selection, from a swipe or a tap,
 * recolors the tabs, scrolls to the tab and moves the line.
 */
package com.zsz.volunteerlibrary.flyco.tablayout;

import android.support.v4.view.ViewPager;

/**
 * Moves the tab selection with the pager's page.
 */
class TabPageListener extends ViewPager.SimpleOnPageChangeListener {

    final SlidingTabLayout layout;

    TabPageListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPageSelected(int position) {
        layout.updateTabSelection(position);
    }
}

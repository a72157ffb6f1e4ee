/*
 * ConvenientBanner registers it on its own pager at construction. It converts every pager position
 * to a data index through realPosition before passing it on, so the outer listener sees 0 to
 * size-1 even while looping.
 */
package com.zsz.volunteerlibrary.widget.banner;

import android.support.v4.view.ViewPager;

/**
 * Moves the indicator with the page and passes page events on, with positions in the data list.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {

    final ConvenientBanner<?> banner;

    BannerPageListener(ConvenientBanner<?> banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (banner.outerPageListener != null) {
            banner.outerPageListener.onPageScrolled(banner.realPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int real = banner.realPosition(position);
        // The dots are updated before the outer listener runs, so it sees them already moved.
        banner.updateIndicator(real);
        if (banner.outerPageListener != null) {
            banner.outerPageListener.onPageSelected(real);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (banner.outerPageListener != null) {
            banner.outerPageListener.onPageScrollStateChanged(state);
        }
    }
}

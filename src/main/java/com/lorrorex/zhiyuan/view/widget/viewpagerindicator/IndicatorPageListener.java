/*
 * Forwards each ViewPager event to the indicator's outer listener when one is set; only a page
 * selection also updates the icons, and it does so before the outer listener hears of it.
 */
package com.lorrorex.zhiyuan.view.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Moves the indicator's selection with the pager and passes every event on to the outer listener.
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    final IconPageIndicator indicator;

    IndicatorPageListener(IconPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress does not move the selection, which changes only on onPageSelected.
        if (indicator.outerListener != null) {
            indicator.outerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Passes the raw pager position; setCurrentItem applies the modulo.
        indicator.setCurrentItem(position);
        if (indicator.outerListener != null) {
            indicator.outerListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.outerListener != null) {
            indicator.outerListener.onPageScrollStateChanged(state);
        }
    }
}

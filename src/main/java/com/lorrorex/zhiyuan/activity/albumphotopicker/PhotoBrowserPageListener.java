/*
 * Redraws the browser's n/size label whenever the pager selects a new page.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import android.support.v4.view.ViewPager;

/**
 * Keeps the "n/size" text in step with the page.
 */
class PhotoBrowserPageListener extends ViewPager.SimpleOnPageChangeListener {

    final PhotoBrowserActivity activity;

    PhotoBrowserPageListener(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // updateIndex reads the pager's current item itself, so position is not needed here.
        activity.updateIndex();
    }
}

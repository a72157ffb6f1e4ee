/*
 * A layout callback that copies two measured values into TeacherMainActivity fields. It runs on
 * every global layout, not just the first, so both values follow later size changes of the header
 * or banner.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.view.ViewTreeObserver;

/**
 * Once laid out, records where the sticky header starts in the scroll content and how tall the
 * banner is; ScrollChangedListener reads both.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TeacherMainActivity activity;

    GlobalLayoutListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.scrollOffset = activity.stickyHeaderContainer.getTop();
        activity.bannerHeight = activity.bannerView.getHeight();
    }
}

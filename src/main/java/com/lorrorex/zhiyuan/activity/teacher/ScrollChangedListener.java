/*
 * Switches the teacher page header between its banner style and its sticky style as the scroll
 * container moves, and fades a mask over the banner.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lesdge.cdgawb.R;

class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    final TeacherMainActivity activity;

    ScrollChangedListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = activity.scrollContainer.getScrollY();
        // Repeated callbacks at the same offset are ignored, and nothing changes until
        // scrollOffset is positive.
        if (activity.lastScrollY != scrollY) {
            activity.lastScrollY = scrollY;
            if (activity.scrollOffset > 0) {
                // Example: with scrollOffset 600 and headbarHeight 100, scrollY 250 gives alpha
                // 0.5 and keeps the banner header. At scrollY 500, 600 - 500 = 100 meets the bar
                // height, so the sticky title shows and alpha is 1.0.
                float alpha = scrollY * 1.0f / (activity.scrollOffset - activity.headbarHeight);
                if (activity.scrollOffset - scrollY <= activity.headbarHeight) {
                    activity.headerTitle.setVisibility(View.VISIBLE);
                    activity.headerTitleLine.setVisibility(View.VISIBLE);
                    activity.stickyHeaderContainer.setVisibility(View.GONE);
                    activity.headerContainer.setBackgroundColor(activity.getResources().getColor(R.color.teacher_main_sticky_header_bar_background_color));
                    // tipShown records which style is current, so each apply method runs only when
                    // the style switches, not on every scroll.
                    if (!activity.tipShown) {
                        activity.applyStickyHeaderStyle();
                    }
                    activity.tipShown = true;
                } else {
                    activity.headerTitle.setVisibility(View.GONE);
                    activity.headerTitleLine.setVisibility(View.GONE);
                    activity.stickyHeaderContainer.setVisibility(View.VISIBLE);
                    activity.headerContainer.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    if (activity.tipShown) {
                        activity.applyHeaderStyle();
                    }
                    activity.tipShown = false;
                }
                // The mask is hidden when alpha is 0 or below, for example at scroll position 0.
                activity.bannerAlphaMask.setVisibility(!(alpha <= 0) ? View.VISIBLE : View.GONE);
                activity.bannerAlphaMask.setAlpha(alpha);
            }
        }
    }
}

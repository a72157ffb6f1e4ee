/*
 * Reacts to scrolling on the college detail screen. Once the header has scrolled up to its minimum
 * height, the head bar replaces the placeholder and back button, and a cover mask fades in as the
 * offset grows.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;
import android.view.ViewTreeObserver;

class CollegeDetailScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final CollegeDetailActivity activity;

    CollegeDetailScrollListener(CollegeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int top = activity.scrollContainer.getScrollY();
        // statusOffset caches the last offset, so repeated calls at the same position do nothing.
        // A non-positive scrollY skips every change.
        if (activity.statusOffset != top) {
            activity.statusOffset = top;
            if (activity.scrollY > 0) {
                // Alpha is the offset over the collapsible height. For example, scrollY 600 with
                // minHeaderHeight 100 and offset 250 gives 0.5. The value is not clamped and
                // passes 1 beyond offset 500.
                float alpha = top * 1f
                        / (activity.scrollY - activity.minHeaderHeight);
                if (activity.scrollY - top <= activity.minHeaderHeight) {
                    activity.headBar.setVisibility(View.VISIBLE);
                    activity.headBarPlaceholder.setVisibility(View.GONE);
                    activity.backButton.setVisibility(View.GONE);
                } else {
                    activity.headBar.setVisibility(View.GONE);
                    activity.headBarPlaceholder.setVisibility(View.VISIBLE);
                    activity.backButton.setVisibility(View.VISIBLE);
                }
                activity.coverAlphaMask.setVisibility(alpha <= 0 ? View.GONE
                        : View.VISIBLE);
                activity.coverAlphaMask.setAlpha(alpha);
            }
        }
    }

}

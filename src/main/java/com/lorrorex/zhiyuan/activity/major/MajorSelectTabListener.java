/*
 * Maps MajorSelectActivity's tab positions to browse levels: position 0 to undergraduate level 1
 * and position 1 to college level 2. Other positions are ignored.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

class MajorSelectTabListener implements PageTitleSelectListener {

    final MajorSelectActivity activity;

    MajorSelectTabListener(final MajorSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageTitleSelected(int position) {
        if (position == 0) {
            activity.onTabSelected(1);
        } else if (position == 1) {
            activity.onTabSelected(2);
        }
    }
}

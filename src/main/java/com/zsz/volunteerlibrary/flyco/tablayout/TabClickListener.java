/*
 * Built by SlidingTabLayout.a with the index of its tab. It reads the layout's pager and listener
 * at the moment of the tap, so it needs a pager already bound.
 */
package com.zsz.volunteerlibrary.flyco.tablayout;

import android.view.View;

/**
 * A tap on a tab: another tab turns the pager to it, the current one is reported as reselected.
 */
class TabClickListener implements View.OnClickListener {

    final SlidingTabLayout layout;
    final int position;

    TabClickListener(SlidingTabLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.viewPager.getCurrentItem() != position) {
            // Turning the pager fires TabPageListener, which moves the selection before
            // onTabSelect is called.
            layout.viewPager.setCurrentItem(position);
            if (layout.listener != null) {
                layout.listener.onTabSelect(position);
            }
        } else if (layout.listener != null) {
            layout.listener.onTabReselect(position);
        }
    }
}

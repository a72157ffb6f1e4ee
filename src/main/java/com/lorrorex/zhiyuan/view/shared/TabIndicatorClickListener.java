/*
 * Handles tab taps by reading the tapped tab's index, storing it as the selection, refreshing
 * selected states and notifying the listener.
 */
package com.lorrorex.zhiyuan.view.shared;

import android.view.View;

import com.lorrorex.zhiyuan.view.widget.MyTitleTabView;

class TabIndicatorClickListener implements View.OnClickListener {
    final TitleTabIndicator owner;

    TabIndicatorClickListener(TitleTabIndicator indicator) {
        owner = indicator;
    }

    @Override
    public void onClick(View view)
    {
        int selectedIndex = ((MyTitleTabView)view).getIndex();
        // Re-tapping the current tab does nothing, and without a listener the selection does not
        // change at all.
        if ((owner.selectedIndex != selectedIndex) && (owner.reselectedListener != null))
        {

            owner.selectedIndex = selectedIndex;
            owner.refreshSelection();
            owner.reselectedListener.onTabReselected(owner.selectedIndex);
        }
    }
}

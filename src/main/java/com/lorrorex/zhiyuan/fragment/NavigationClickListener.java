/*
 * Handles clicks on the three bottom navigation items of NavigationFragment. It first moves the
 * highlight to the clicked item, then maps the view id to a NavigationTab.
 */
package com.lorrorex.zhiyuan.fragment;

import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.NavigationItemView;

class NavigationClickListener implements View.OnClickListener {
    final NavigationFragment navigation;

    NavigationClickListener(NavigationFragment navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click does nothing at all, so the highlight does not move
        // either.
        if (navigation.listener != null) {
            if (view instanceof NavigationItemView) {
                // Clears all three items first, which keeps exactly one item highlighted after the
                // click.
                navigation.deselectAll();
                ((NavigationItemView) view).setSelected(true);
            }
            // Ids other than these three change the highlight but select no tab.
            switch (view.getId()) {
                case R.id.navigation_main:
                    navigation.selectTab(NavigationTab.Home);
                    break;
                case R.id.navigation_love_to_share:
                    navigation.selectTab(NavigationTab.ParentsMeeting);
                    break;
                case R.id.navigation_personal:
                    navigation.selectTab(NavigationTab.MyLorroRex);
                    break;
            }
        }
    }
}

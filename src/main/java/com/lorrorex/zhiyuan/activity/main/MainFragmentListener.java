/*
 * Forwards navigation tab changes to MainActivity.switchTab, and also notifies AppLifecycleUtil
 * when the ParentsMeeting tab is selected. The fromUser flag is ignored, so programmatic and user
 * switches are handled the same way.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.lorrorex.zhiyuan.fragment.NavigationListener;
import com.lorrorex.zhiyuan.fragment.NavigationTab;
import com.lorrorex.zhiyuan.util.AppLifecycleUtil;

class MainFragmentListener implements NavigationListener {

    final MainActivity mainActivity;

    MainFragmentListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onTabChanged(NavigationTab tab, boolean fromUser) {
        mainActivity.switchTab(tab);
        if (tab == NavigationTab.ParentsMeeting) {
            AppLifecycleUtil.onParentsMeetingSelected();
        }
    }
}

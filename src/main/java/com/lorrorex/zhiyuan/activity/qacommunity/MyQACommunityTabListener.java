/*
 * Reacts to a tab title tap on the my Q&A screen. It switches the pager page without animation,
 * loads that tab's data if its indicator is still visible, and logs one analytics event per tab.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

class MyQACommunityTabListener implements PageTitleSelectListener {

    final MyQACommunity activity;

    MyQACommunityTabListener(MyQACommunity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageTitleSelected(int i) {
        // A visible indicator on the tapped tab acts as a pending-load flag: hideIndicator clears
        // it after loading. For example, tapping tab 1 twice loads its data only once.
        activity.viewPager.setCurrentItem(i, false);
        //这里可以监听点击头部导航栏按钮事件
        if (activity.titleBar.isIndicatorVisible(i)) {
            //加载数据
            activity.loadTabData(activity.titleBar.getCurrentSelectedTitle());
            //是否加载
            activity.titleBar.hideIndicator(i);
        }
        //统计代码
        switch (i) {
            // Indices 0, 1 and 2 log the question, answer and followed-question events; any other
            // index logs nothing.
            case 0:
                //我的提问
                ZhiyuanApplication.getEventTracker().onEvent("MyQuestion");
                break;
            case 1:
                //我的回答
                ZhiyuanApplication.getEventTracker().onEvent("MyAnswer");
                break;
            case 2:
                //我的关注
                ZhiyuanApplication.getEventTracker().onEvent("MyFollowQuestion");
                break;
        }
    }

}

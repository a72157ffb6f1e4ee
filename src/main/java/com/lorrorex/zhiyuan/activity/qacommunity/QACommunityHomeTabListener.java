/*
 * On the Q&A home screen, a tab title tap switches the pager to that page and logs an analytics
 * event named for tab 0, 1 or 2.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

class QACommunityHomeTabListener implements PageTitleSelectListener {
    
    final QACommunityHomeActivity activity;

    QACommunityHomeTabListener(QACommunityHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageTitleSelected(int i) {
        // Passing false makes ViewPager jump straight to the page instead of animating the swipe.
        activity.viewPager.setCurrentItem(i, false);
        //这里可以监听点击头部导航栏按钮事件
        //统计代码
        switch (i) {
            // Indices beyond 2 still change the page but log no event.
            case 0:
                //最新提问
                ZhiyuanApplication.getEventTracker().onEvent("NewestQuestion");
                break;
            case 1:
                //每日热门
                ZhiyuanApplication.getEventTracker().onEvent("DailyHotQuestion");
                break;
            case 2:
                //每周热门
                ZhiyuanApplication.getEventTracker().onEvent("WeeklyHotQuestion");
                break;
        }
    }

}

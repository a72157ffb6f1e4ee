/*
 * Keeps the order home pager in step with the tab titles and logs an analytics event for each of
 * the first two tabs.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.view.share.PageTitleSelectListener;

// 选项卡
class MyOrderHomeTabListener implements PageTitleSelectListener {

    final MyOrderHomeFragment fragment;

    MyOrderHomeTabListener(MyOrderHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageTitleSelected(int index) {
        // The page switch is not animated. Index 0 and index 1 send different event names, and any
        // other index sends none.
        fragment.viewPager.setCurrentItem(index, false);
        switch (index) {
            case 0:
                ZhiyuanApplication.getAnalytics().onEvent("myorder_willbeask");
                break;
            case 1:
                ZhiyuanApplication.getAnalytics().onEvent("myorder_asked");
                break;
        }
    }
}

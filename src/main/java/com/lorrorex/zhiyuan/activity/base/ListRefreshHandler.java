/*
 * Set on the list only when isRefreshable is true; a pull calls the activity's loadData.
 */
package com.lorrorex.zhiyuan.activity.base;

import com.lorrorex.zhiyuan.view.widget.CustomListView;
import com.lorrorex.zhiyuan.view.widget.OnRefreshListener;

/**
 * 下拉刷新：重新从网络读取
 */
class ListRefreshHandler implements OnRefreshListener {
    final RefreshLoadMoreListActivity activity;

    ListRefreshHandler(RefreshLoadMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(CustomListView view) {
        // The view argument is not used; the result arrives later as a Refresh event.
        activity.loadData();
    }
}

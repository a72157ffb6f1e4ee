/*
 * Applies a chosen filter on the major ranking screen. It switches the shared model into filter
 * mode, stores the key, closes the category panel and reloads the list from the start.
 */
package com.lorrorex.zhiyuan.activity.major;

import com.lorrorex.zhiyuan.model.MajorOrderbyModel;
import com.lorrorex.zhiyuan.view.major.OnFilterSelectedListener;

/**
 * 专业列表界面点击事件监听
 */

class MajorOrderByFilterListener implements OnFilterSelectedListener {

    final MajorOrderByActivity majorActivity;

    MajorOrderByFilterListener(MajorOrderByActivity v) {
        majorActivity = v;
    }

    @Override
    public void onFilterSelected(int filterType, int id) {
        // The filter flag and key are set before loadDataRefresh, so the refresh request is built
        // with the new filter.
        MajorOrderbyModel.getInstance().setFilter(true);
        MajorOrderbyModel.getInstance().setFilterKey(filterType, id);
        majorActivity.categoryView.toggle();
        MajorOrderbyModel.getInstance().loadDataRefresh();
    }
}

/*
 * Connects the list's bottom-of-list callbacks to the activity's model and asks for the next page
 * only through the activity's loadMore.
 */
package com.lorrorex.zhiyuan.activity.base;

import com.lorrorex.zhiyuan.view.widget.LoadMoreListener;

/**
 * 滚动到底部时读取下一页
 */
class ListLoadMoreHandler implements LoadMoreListener {
    final RefreshLoadMoreListActivity activity;

    ListLoadMoreHandler(RefreshLoadMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // model 正在读取时不再发起请求
        if (activity.getModel() != null && !activity.getModel().isLoading()) {
            activity.loadMore();
        }
    }

    @Override
    public boolean hasMore() {
        // A missing model counts as having no more pages, so the list stops asking.
        return activity.getModel() != null && activity.getModel().hasMore();
    }
}

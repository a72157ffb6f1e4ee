/*
 * Connects the list's load-more widget to a RefreshLoadMoreListFragment. Every request is checked
 * against the fragment's model before any work is done.
 */
package com.lorrorex.zhiyuan.fragment;

import com.lorrorex.zhiyuan.view.widget.LoadMoreListener;

class LoadMoreHandler implements LoadMoreListener {
    final RefreshLoadMoreListFragment fragment;

    LoadMoreHandler(RefreshLoadMoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // Skips the call while the model is missing or still loading, so repeated scroll triggers
        // do not stack page requests.
        if (fragment.getModel() != null && !fragment.getModel().isLoading()) {
            fragment.loadMore();
        }
    }

    @Override
    public boolean hasMore() {
        return fragment.getModel() != null && fragment.getModel().hasMore();
    }
}

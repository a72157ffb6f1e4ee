/*
 * Lets the list widget ask the ranking fragment for more rows. Both answers come from the shared
 * CollegeRakingListModel singleton, keyed by the fragment's eventKey, so each ranking keeps its
 * own loading and has-more state.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.lorrorex.zhiyuan.model.CollegeRakingListModel;
import com.lorrorex.zhiyuan.view.widget.LoadMoreListener;

class CollegeRakingLoadListener implements LoadMoreListener {
    final CollegeRakingFragment fragment;

    CollegeRakingLoadListener(CollegeRakingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // Skipped while a load for this key is running, so repeated scroll triggers don't stack
        // requests.
        if (!CollegeRakingListModel.getInstance().isLoading(fragment.eventKey))
            fragment.loadMore();
    }

    @Override
    public boolean hasMore() {
        return CollegeRakingListModel.getInstance().hasMore(fragment.eventKey);
    }
}

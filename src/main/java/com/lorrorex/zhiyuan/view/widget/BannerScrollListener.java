/*
 * Forwards list scroll events to the banner list's optional outer listener, then reports slide-in
 * and slide-out with the first row and an at-top flag, and asks the load-more callback for data
 * when scrolling stops at the last row.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.View;
import android.widget.AbsListView;

class BannerScrollListener implements AbsListView.OnScrollListener {

    final BannerListView view;

    BannerScrollListener(BannerListView view) {
        this.view = view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (this.view.scrollListener != null) {
            this.view.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }

        // No slide callbacks are sent while the list has no adapter or shows no rows.
        if (this.view.getAdapter() == null || visibleItemCount == 0) {
            return;
        }

        if (this.view.scrollStateListener != null) {
            // Past the first row no item view is passed; at the top, the first visible child goes
            // along with true.
            if (firstVisibleItem != 0) {
                this.view.scrollStateListener.onSlideIn(null, false);
            }
            else {
                View itemView = this.view.getChildAt(0);
                this.view.scrollStateListener.onSlideIn(itemView, true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.view.scrollListener != null) {
            this.view.scrollListener.onScrollStateChanged(view, scrollState);
        }

        // Fires only once the list settles with its last row visible, for example position 19 of
        // 20 rows.
        if (this.view.loadMoreCallback != null
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (this.view.loadMoreCallback.canLoadMore()) {
                this.view.loadMoreCallback.loadMore();
            }
        }

        if (this.view.scrollStateListener != null
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            View itemView = this.view.getFirstVisiblePosition() == 0 ? this.view.getChildAt(0)
                    : null;
            // Passes null and false unless the list rests at its first row.
            this.view.scrollStateListener.onSlideOut(itemView, (this.view.getFirstVisiblePosition() == 0 ? true
                    : false));
        }
    }
}

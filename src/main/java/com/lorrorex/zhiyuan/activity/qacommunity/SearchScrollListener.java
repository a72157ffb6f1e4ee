/*
 * Shows or hides the activity's back-to-top button once a list scroll comes to rest. The button is
 * made invisible when the first row is visible and visible otherwise. Only the idle state is
 * handled, so the button changes only after scrolling stops, and per-frame scroll callbacks do
 * nothing.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll监听 用来控制顶到顶部按钮
 */

class SearchScrollListener implements AbsListView.OnScrollListener {
    final QASearchActivity activity;
    SearchScrollListener(QASearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (view.getFirstVisiblePosition() == 0) {
                    // INVISIBLE rather than GONE keeps the button's layout space reserved.
                    activity.toTopButton.setVisibility(View.INVISIBLE);
                } else {
                    activity.toTopButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}

/*
 * Scroll listener for the question list that drives the to-top button together with
 * ActionClickListener.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.View;
import android.widget.AbsListView;

class QuestionScrollListener implements AbsListView.OnScrollListener {

    final QuestionListFragment fragment;

    QuestionScrollListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is handled; the to-top button shows once the first row is gone.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Checked only when scrolling stops; position 0 means the first row is at least partly
            // visible.
            if (view.getFirstVisiblePosition() == 0) {
                fragment.toTopButton.setVisibility(View.INVISIBLE);
            } else {
                fragment.toTopButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Left empty: per-frame scroll events are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}

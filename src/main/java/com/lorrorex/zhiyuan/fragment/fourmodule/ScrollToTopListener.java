/*
 * Installed on a list so that ConsultationSearchActivity's toTopButton shows only when the list
 * rests away from its first row. onScroll does nothing, so the button's visibility changes only
 * when scrolling stops.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滑动监听，控制回到顶部按钮的显示
 *
 */
class ScrollToTopListener implements AbsListView.OnScrollListener {

    final ConsultationSearchActivity searchActivity;

    ScrollToTopListener(final ConsultationSearchActivity argActivity) {
        searchActivity = argActivity;
    }

    @Override
    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(final AbsListView absListView, int scrollState) {

        switch (scrollState) {

            // At rest, a first visible position of 0 hides the button with INVISIBLE, which keeps
            // its space; any later position, such as 5, shows it.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                final int firstVisiblePosition = absListView.getFirstVisiblePosition();
                if (firstVisiblePosition == 0) {
                    searchActivity.toTopButton.setVisibility(View.INVISIBLE);
                } else {
                    searchActivity.toTopButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}

/*
 * Shows or hides the question detail screen's back-to-top button when the list stops scrolling,
 * and records the choice in the button's tag.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;
import android.widget.AbsListView;

class QuestionDetailScrollListener implements AbsListView.OnScrollListener {

    final QuestionDetailActivity activity;

    QuestionDetailScrollListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView listView, int i, int i2, int i3) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            // Only SCROLL_STATE_IDLE is handled; the touch-scroll and fling states leave the
            // button as it is.
            case SCROLL_STATE_IDLE:
                // At position 0 the button becomes INVISIBLE with tag "false", so it keeps its
                // layout space. At any other position it is VISIBLE with tag "true".
                if (absListView.getFirstVisiblePosition() == 0) {
                    // 当滚动到第一条时隐藏 回到顶部按钮
                    activity.toTopButton.setVisibility(View.INVISIBLE);
                    // 记录回到顶部按钮的状态
                    activity.toTopButton.setTag("false");
                } else {
                    // 滚动时显示回到顶部按钮
                    activity.toTopButton.setVisibility(View.VISIBLE);
                    // 记录回到顶部按钮的状态
                    activity.toTopButton.setTag("true");
                }
                break;
        }
    }

}

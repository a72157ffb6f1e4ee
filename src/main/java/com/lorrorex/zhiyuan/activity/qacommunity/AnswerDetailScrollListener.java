/*
 * Shows or hides the answer detail screen's back-to-top button whenever the list stops scrolling,
 * and records that choice in the button's tag.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

import android.view.View;
import android.widget.AbsListView;

class AnswerDetailScrollListener implements AbsListView.OnScrollListener {

    final AnswerDetailActivity activity;

    AnswerDetailScrollListener(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            // Only the idle state is handled, so the button changes once when a drag or fling
            // ends, not on every frame.
            case SCROLL_STATE_IDLE:
                // First visible position 0 means the top row is on screen, so the button goes
                // INVISIBLE with tag "false". Any other position makes it VISIBLE with tag "true",
                // which the bottom click listener and the reply success runnable read.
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

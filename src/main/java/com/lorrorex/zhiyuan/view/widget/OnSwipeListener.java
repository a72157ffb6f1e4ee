/*
 * Callback told which swipe list view a swipe happened on.
 */
package com.lorrorex.zhiyuan.view.widget;

public interface OnSwipeListener {

    public void onSwipe(SwipeCustomListView view);
}

/*
 * Called once for each wrapped row view, with an empty menu to fill.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

/**
 * Fills the swipe menu of each row.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu menu);
}

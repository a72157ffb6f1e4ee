/*
 * Gets the row position, that row's menu and the tapped item's index.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

/**
 * Told when a menu item of a row is tapped; returning false closes the menu.
 */
public interface SwipeMenuItemClickListener {

    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}

/*
 * Click handler for one menu button; it reads the row's position at click time, so a recycled row
 * reports its current position.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

import android.view.View;

/**
 * A tap on a swipe menu button: reported to the list's listener, and the menu closes unless the
 * listener returns true.
 */
class SwipeMenuButtonClickListener implements View.OnClickListener {

    final SwipeMenuItemLayout layout;
    /**
     * The button's place in the menu's item list.
     */
    final int index;

    SwipeMenuButtonClickListener(SwipeMenuItemLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // With no item listener set, the menu always closes.
        boolean keepOpen = false;
        if (layout.listView.menuItemClickListener != null) {
            keepOpen = layout.listView.menuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
        }
        if (!keepOpen) {
            layout.closeMenu();
        }
    }
}

/*
 * Both callbacks get the row position recorded on the row's layout.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

/**
 * Told when a row's menu opens or closes.
 */
public interface SwipeMenuListener {

    void onMenuOpen(int position);

    void onMenuClose(int position);
}

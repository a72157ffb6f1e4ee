/*
 * Ordered list of menu items handed to a SwipeMenuCreator; SwipeMenuItemLayout turns them into
 * buttons in this order, so an item's index is its button index.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown behind a row when it is swiped left.
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}

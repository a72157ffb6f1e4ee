/*
 * Builds a message row's swipe menu with a single delete item, so DeleteMenuItemClickListener
 * receives it as menu position 0.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;
import com.lorrorex.zhiyuan.view.widget.swipemenu.SwipeMenu;
import com.lorrorex.zhiyuan.view.widget.swipemenu.SwipeMenuCreator;
import com.lorrorex.zhiyuan.view.widget.swipemenu.SwipeMenuItem;

class MsgSwipeMenuBuilder implements SwipeMenuCreator {

    final TeacherMsgListActvity activity;

    MsgSwipeMenuBuilder(TeacherMsgListActvity actvity) {
        this.activity = actvity;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        // The red background is passed as a color resource id. The white title color below is
        // first resolved to a color value through the resources.
        deleteItem.setBackground(R.color.red);
        deleteItem.setWidth(DeviceInfoUtil.dipToPx(activity, 82.0F));
        deleteItem.setTitle(activity.getString(R.string.delete_text));
        deleteItem.setTitleColor(activity.getResources().getColor(android.R.color.white));
        deleteItem.setTitleSize(15);
        swipeLeftMenu.addMenuItem(deleteItem);
    }
}

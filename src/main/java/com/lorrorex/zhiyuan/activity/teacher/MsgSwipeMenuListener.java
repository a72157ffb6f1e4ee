/*
 * Receives swipe menu open and close events for message rows and ignores both, so opening or
 * closing a menu changes no activity state.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.view.widget.swipemenu.SwipeMenuListener;

class MsgSwipeMenuListener implements SwipeMenuListener {

    final TeacherMsgListActvity activity;

    MsgSwipeMenuListener(TeacherMsgListActvity actvity) {
        this.activity = actvity;
    }

    @Override
    public void onMenuOpen(int pos) {
    }

    @Override
    public void onMenuClose(int pos) {
    }
}

/*
 * On any touch of the chat area, closes the expression panel back to text input, resets the layout
 * and hides the more panel; returning false lets the view still handle the touch.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final ChatroomFragment fragment;

    ChatTouchListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.expressionView.getVisibility() == 0) {
            this.fragment.showTextInputMode();
        }
        this.fragment.resetLayout();
        if (this.fragment.moreCloseButton.getVisibility() == 0) {
            this.fragment.hideMorePanel();
        }
        return false;
    }
}

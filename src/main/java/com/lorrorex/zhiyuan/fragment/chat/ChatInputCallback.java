/*
 * Connects the emoji panel widget to the message input: a tap sends a delete key press to the
 * input, and a chosen string is inserted by the fragment.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.KeyEvent;

import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.ActionCallback;

class ChatInputCallback implements ActionCallback {
    final ChatroomFragment fragment;

    ChatInputCallback(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void onTap() {
        AppUtils.sendKeyPress(this.fragment.messageInput, KeyEvent.KEYCODE_DEL);
    }

    @Override
    public void onInput(String str) {
        this.fragment.insertEmoji(str);
    }
}

package com.lorrorex.zhiyuan.fragment.chat;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The fragment reference is kept but not read here; back presses are blocked too.
 */
class DialogKeyBlocker implements DialogInterface.OnKeyListener {
    final ChatroomFragment fragment;

    DialogKeyBlocker(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    // Consumes every key so the dialog cannot be dismissed with a key press.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}

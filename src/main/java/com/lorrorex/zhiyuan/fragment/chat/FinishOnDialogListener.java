/*
 * Dialog result listener that finishes the host activity whatever button was pressed, and does
 * nothing when the fragment has no activity.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

class FinishOnDialogListener implements DialogListener {
    final ChatroomFragment fragment;

    FinishOnDialogListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void onResult(DialogButton dialogButton) {
        if (this.fragment.activity != null) {
            this.fragment.activity.finish();
        }
    }
}

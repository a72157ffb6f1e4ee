/*
 * Back button handler that finishes the host activity unless the fragment intercepts the back
 * press, and does nothing when no activity is attached.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChatroomFragment fragment;

    BackClickListener(ChatroomFragment chatroomFragment) {
        this.fragment = chatroomFragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.shouldInterceptBack() && this.fragment.activity != null) {
            this.fragment.activity.finish();
        }
    }
}

/*
 * Countdown that keeps isIdle false while ticking. When it finishes it sets isIdle, sends only the
 * last body in messageList as what 1 and empties the list. Example: with three queued bodies, only
 * the third is posted and all three are cleared.
 */
package com.lorrorex.zhiyuan.fragment.chat;

import android.os.CountDownTimer;
import android.os.Message;

import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;

public class PendingMessageTimer extends CountDownTimer {
    final ChatroomFragment fragment;

    public PendingMessageTimer(ChatroomFragment chatroomFragment, long j, long j2) {
        super(j, j2);
        this.fragment = chatroomFragment;
    }

    /**
     * Skips bodies without a user profile, like prepareMessage in the chat callback.
     */
    public void enqueueMessage(ChatBodyInfo chatBodyInfo) {
        if (this.fragment.messageAdapter != null && chatBodyInfo != null && chatBodyInfo.userprofile != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = chatBodyInfo;
            this.fragment.handler.sendMessage(message);
        }
    }

    @Override
    public void onFinish() {
        this.fragment.isIdle = true;
        if (this.fragment.messageList != null && this.fragment.messageList.size() > 0) {
            enqueueMessage((ChatBodyInfo) this.fragment.messageList.get(this.fragment.messageList.size() - 1));
            this.fragment.messageList.clear();
        }
    }

    @Override
    public void onTick(long j) {
        this.fragment.isIdle = false;
    }
}

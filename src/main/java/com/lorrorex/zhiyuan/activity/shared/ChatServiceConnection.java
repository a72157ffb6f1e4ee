/*
 * Bridges the bound chat service to a BaseChatActivity. On connect it wraps the binder with
 * ChatServiceStub.asInterface, stores the result on the activity, then calls onChatServiceReady.
 * On disconnect it only calls onChatServiceLost.
 */
package com.lorrorex.zhiyuan.activity.shared;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorrorex.zhiyuan.chat.service.ChatServiceStub;

class ChatServiceConnection implements ServiceConnection {
    final BaseChatActivity activity;

    ChatServiceConnection(BaseChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The field is set before the callback, so subclasses can use chatService inside
        // onChatServiceReady.
        activity.chatService = ChatServiceStub.asInterface(service);
        activity.onChatServiceReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.onChatServiceLost();
    }
}

/*
 * Android service that hosts the chat binder and passes connection events and incoming messages on
 * to client callbacks. onBind builds one ChatServiceBinder on first use and returns it to every
 * client. That binder writes directly into this service's callbacks and chatHistory maps, and the
 * notify methods read callbacks to deliver events. Events about the whole connection go to every
 * registered callback; packet events go only to the callback registered under the packet's jId.
 */
package com.lorrorex.zhiyuan.chat.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorrorex.zhiyuan.chat.data.ChatMessage;
import com.lorrorex.zhiyuan.chat.data.ChatMessageCallback;
import com.lorrorex.zhiyuan.chat.data.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatService extends Service {

    private NotificationManager notificationManager;
    private ChatServiceBinder binder;

    /**
     * Messages kept per jId in arrival order. A list is created on the first message for a jId and
     * lasts until that jId is unregistered.
     */
    Map<String, List<ChatMessage>> chatHistory = new HashMap<String, List<ChatMessage>>();
    /**
     * Client callbacks keyed by jId, at most one per key, so registering again for a jId replaces
     * the earlier callback.
     */
    Map<String, ChatMessageCallback> callbacks = new HashMap<String, ChatMessageCallback>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after its process is killed. The
        // restart may pass a null intent, which does no harm here because the intent is never
        // read.
        return Service.START_STICKY;
    }

    /**
     * The list is fetched or created before the append, so the add always goes into the list that
     * chatHistory holds for that jId.
     */
    private void storeMessage(ChatMessage message) {
        String jId = message.getjId();
        List<ChatMessage> unreadMessages;

        if (chatHistory.containsKey(jId)) {
            unreadMessages = chatHistory.get(jId);
        } else {
            unreadMessages = new ArrayList<ChatMessage>();
            chatHistory.put(jId, unreadMessages);
        }
        unreadMessages.add(message);
    }


    void notifyFriendStatus(boolean isOnline, Friend friend) {
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The null check keeps a manager that was already obtained instead of fetching it again.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            // Built once and reused, so every client that binds gets the same binder and, through
            // it, the same XmppManager and the same shared maps.
            binder = new ChatServiceBinder(this, this);
        }

        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void notifyClosed() {
        // Each callback is called in turn. A RemoteException from one, such as from a client
        // process that has died, is printed and the loop moves on to the remaining callbacks.
        for (String key : callbacks.keySet()) {
            try {
                callbacks.get(key).onClosed();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyClosedOnError() {
        for (String key : callbacks.keySet()) {
            try {
                callbacks.get(key).onClosedOnError();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyPacket(ChatMessage packet) {
        // Delivery goes only to the callback registered under the packet's own jId. If no callback
        // has that key, the packet is not delivered and this method stores nothing.
        final String key = packet.getjId();
        if (callbacks.containsKey(key)) {
            // The unread flag is set before the call; registerCallback checks the same flag to
            // choose which stored messages to replay.
            packet.setIsRead(false);
            try {
                callbacks.get(key).onProcessPacket(packet);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyMultiPacket(ChatMessage packet) {
        // Same routing as notifyPacket, but delivered through onProcessMultiPacket, the method
        // registerCallback also uses when it replays history.
        final String key = packet.getjId();
        if (callbacks.containsKey(key)) {
            packet.setIsRead(false);
            try {
                callbacks.get(key).onProcessMultiPacket(packet);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    public void notifyKicked(String message, String reason) {
        for (String key : callbacks.keySet()) {
            try {
                callbacks.get(key).onKicked(message, reason);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyBanned(String message, String reason) {
        for (String key : callbacks.keySet()) {
            try {
                callbacks.get(key).onBanned(message, reason);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyNotConnectError() {
        for (String key : callbacks.keySet()) {
            try {
                callbacks.get(key).onNotConnectError();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyConnectError() {
        for (String key : callbacks.keySet()) {
            try {
                callbacks.get(key).onNotConnectError();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyXmppError() {
        for (String key : callbacks.keySet()) {
            try {
                callbacks.get(key).onXMPPError();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

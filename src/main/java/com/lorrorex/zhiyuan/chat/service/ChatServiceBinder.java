/*
 * Binder object that serves each IChatService call by forwarding it to one XmppManager and by
 * editing the owning ChatService's callback and history maps. getXmppManager creates the manager
 * on first use, and only login, authenticate, disconnect, joinRoom and getRoomSuffix go through
 * it. The other methods that use the manager read the field directly. Until one of those five has
 * run, they return false or an empty string, or do nothing, except getAllFriends, getFriendsOf and
 * addFriend, which need the manager to exist already.
 */
package com.lorrorex.zhiyuan.chat.service;

import android.content.Context;
import android.os.RemoteException;

import com.lorrorex.zhiyuan.chat.xmpp.XmppManager;
import com.lorrorex.zhiyuan.chat.data.ChatMessage;
import com.lorrorex.zhiyuan.chat.data.ChatMessageCallback;
import com.lorrorex.zhiyuan.chat.data.Friend;

import java.util.List;

public class ChatServiceBinder extends ChatServiceStub {

    final ChatService service;
    private Context context;
    private XmppManager xmppManager = null;

    public ChatServiceBinder(ChatService service, Context context) {
        this.service = service;
        this.context = context;
    }

    public XmppManager getXmppManager() {
        // Created on first use and kept for the binder's lifetime; later calls return the same
        // instance.
        if (this.xmppManager == null) {
            this.xmppManager = new XmppManager(this.service);
        }
        return this.xmppManager;
    }

    @Override
    public boolean authenticate(String username, String password) {
        boolean success = false;
        // Authentication is tried only after connect succeeds; a failed connect returns false
        // without calling authenticate.
        if (getXmppManager().connect()) {
            if (getXmppManager().authenticate(username, password)) {
                success = true;
            }
        }
        return success;
    }

    @Override
    public boolean inviteToGroup(String userId, String friendName, String groupName) {
        if (xmppManager != null) {
            return xmppManager.inviteToGroup(userId, friendName, groupName);
        }

        return false;
    }

    @Override
    public void unregisterCallback(String jId, ChatMessageCallback callback) throws RemoteException {
        // Only this jId's callback and stored history are dropped; other clients keep theirs.
        this.service.callbacks.remove(jId);
        this.service.chatHistory.remove(jId);
    }

    @Override
    public boolean login(String username, String password) {
        boolean success = false;

        if (getXmppManager().connect()) {
            if (getXmppManager().login(username, password)) {
                success = true;
            }
        }
        // afterLogin runs only when connect and login both returned true.
        if (success) {
            getXmppManager().afterLogin();
        }
        return success;
    }

    @Override
    public void setNickname(String username, String nickname) throws RemoteException {
        if (xmppManager != null) {
            xmppManager.setNickname(username, nickname);
        }
    }

    @Override
    public List<Friend> getAllFriends() throws RemoteException {
        return xmppManager.getAllFriends();
    }

    @Override
    public List<Friend> getFriendsOf(String userId) throws RemoteException {
        return this.xmppManager.getFriendsOf(userId);
    }

    @Override
    public void addFriend(String userId, String friendName, String groupName) throws RemoteException {
        this.xmppManager.addFriend(userId, friendName, groupName);
    }

    @Override
    public void deleteFriend(String userId, String friendName, String groupName) throws RemoteException {
        if (xmppManager != null) {
            xmppManager.deleteFriend(userId, friendName, groupName);
        }
    }

    @Override
    public boolean isOnline(String friendId) throws RemoteException {
        return xmppManager == null ? false : xmppManager.isOnline(friendId);
    }

    @Override
    public boolean sendMessage(String to, String msg, String messageType) throws RemoteException {
        if (xmppManager != null) {
            return xmppManager.sendMessage(to, msg, messageType);
        }
        return false;
    }

    /**
     * 移除监听器。
     */
    @Override
    public void removeCallback(String userId) throws RemoteException {
        // Unlike unregisterCallback, this keeps the stored history for userId and also
        // unsubscribes it on the manager, if a manager exists.
        this.service.callbacks.remove(userId);
        if (xmppManager != null) {
            xmppManager.unsubscribe(userId);
        }
    }

    @Override
    public void subscribeCallback(String jId, ChatMessageCallback callback) throws RemoteException {
        // A null callback leaves any existing callback in place, but the manager subscription
        // still happens.
        if (callback != null) {
            this.service.callbacks.put(jId, callback);
        }
        if (xmppManager != null) {
            xmppManager.subscribe(jId);
        }
    }

    @Override
    public void disconnect() throws RemoteException {
        // Goes through the getter, so disconnecting before any login first creates a manager and
        // then disconnects it.
        getXmppManager().disconnect();
    }

    @Override
    public void registerCallback(String jId, ChatMessageCallback callback) throws RemoteException {
        // put replaces any callback already registered for this jId. A null callback skips both
        // this step and the history replay below.
        if (callback != null) {
            this.service.callbacks.put(jId, callback);
        }

        // 通知不同状态的好友
        this.service.notifyFriendStatus(false, null);

        // 读取消息记录
        if (callback != null && this.service.chatHistory.containsKey(jId)) {
            List<ChatMessage> packets = this.service.chatHistory
                    .get(jId);
            // Replays stored messages still marked unread, in arrival order. Each is marked read
            // before delivery, so a failed delivery is not retried and a later registration does
            // not send it again. Example: history [m1 read, m2 unread, m3 unread] delivers m2 then
            // m3 and leaves all three read.
            for (int i = 0; packets != null && i < packets.size(); i++) {
                final ChatMessage packet = packets.get(i);
                if (!packet.isRead()) {
                    packet.setIsRead(true);
                    try {
                        callback.onProcessMultiPacket(packet);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public String getCurrentUserId() throws RemoteException {
        return xmppManager == null ? "" : xmppManager.getCurrentUserId();
    }

    @Override
    public boolean joinGroup(String userId, String groupName) throws RemoteException {
        return xmppManager == null ? false : xmppManager.joinGroup(userId, groupName);
    }

    @Override
    public String getLastError() throws RemoteException {
        return xmppManager == null ? "" : xmppManager.getLastError();
    }

    @Override
    public boolean changePassword(String oldPassword, String newPassword) throws RemoteException {
        return xmppManager == null ? false : xmppManager.changePassword(oldPassword, newPassword);
    }

    /**
     * Goes through the getter like login: joining is what first creates the manager.
     */
    @Override
    public boolean joinRoom(String userName, String password) throws RemoteException {
        return getXmppManager().joinRoom(userName, password);
    }

    @Override
    public void leaveRoom() throws RemoteException {
        if (xmppManager != null) {
            xmppManager.leaveRoom();
        }
    }

    @Override
    public String getRoomSuffix() throws RemoteException {
        return getXmppManager().getRoomSuffix();
    }
}

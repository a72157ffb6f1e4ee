/*
 * Contract for the chat service as clients see it, whether they hold the local binder or a proxy.
 * Every method declares RemoteException because a call can cross processes.
 */
package com.lorrorex.zhiyuan.chat.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.lorrorex.zhiyuan.chat.data.ChatMessageCallback;
import com.lorrorex.zhiyuan.chat.data.Friend;

import java.util.List;

public interface IChatService extends IInterface {

    /**
     * In ChatServiceBinder, connects first and returns true only if both connecting and
     * authenticating succeed. Unlike login, it does not call afterLogin.
     */
    boolean authenticate(String username, String password) throws RemoteException;

    void disconnect() throws RemoteException;

    /**
     * Stores the callback under jId, replacing any earlier one, and replays that jId's stored
     * unread messages to it.
     */
    void registerCallback(String jId, ChatMessageCallback callback) throws RemoteException;

    /**
     * Removes the callback and the stored history for jId; the callback argument is not used.
     */
    void unregisterCallback(String jId, ChatMessageCallback callback) throws RemoteException;

    boolean login(String username, String password) throws RemoteException;

    boolean sendMessage(String to, String msg, String messageType) throws RemoteException;

    List<Friend> getAllFriends() throws RemoteException;

    List<Friend> getFriendsOf(String userId) throws RemoteException;

    void addFriend(String userId, String friendName, String groupName) throws RemoteException;

    void deleteFriend(String userId, String friendName, String groupName) throws RemoteException;

    boolean isOnline(String friendId) throws RemoteException;

    /**
     * Drops the callback for userId and unsubscribes it but keeps its stored history, whereas
     * unregisterCallback drops the history and does not unsubscribe.
     */
    void removeCallback(String userId) throws RemoteException;

    void subscribeCallback(String jId, ChatMessageCallback callback) throws RemoteException;

    void setNickname(String username, String nickname) throws RemoteException;

    /**
     * Returns an empty string while no XmppManager has been created.
     */
    String getCurrentUserId() throws RemoteException;

    boolean inviteToGroup(String userId, String friendName, String groupName) throws RemoteException;

    boolean joinGroup(String userId, String groupName) throws RemoteException;

    String getLastError() throws RemoteException;

    boolean changePassword(String oldPassword, String newPassword) throws RemoteException;

    /**
     * Signs in as userName with password and joins the consult room of the current ChatRoomModel.
     */
    boolean joinRoom(String userName, String password) throws RemoteException;

    void leaveRoom() throws RemoteException;

    /**
     * What follows a room id in the room's JID, e.g. "@conference.example.com".
     */
    String getRoomSuffix() throws RemoteException;
}

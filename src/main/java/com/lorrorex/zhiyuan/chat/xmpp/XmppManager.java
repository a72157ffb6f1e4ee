/*
 * Owns a single Smack TCP connection and at most one tracked room, and wraps the roster, presence,
 * messaging, invitation and account calls the chat service needs. Callers go connect,
 * authenticate, afterLogin, then join; joinRoom runs that whole chain itself. The connection, room
 * and credentials are shared state, and the methods that change the connection or the room are
 * synchronized on the instance. Failures never throw to callers: methods return false or do
 * nothing and leave a readable cause in lastError through onError, while connection events and
 * incoming traffic reach ChatService through the small listener classes.
 */
package com.lorrorex.zhiyuan.chat.xmpp;

import android.text.TextUtils;

import com.lorrorex.zhiyuan.chat.data.Friend;
import com.lorrorex.zhiyuan.chat.service.ChatService;
import com.lorrorex.zhiyuan.model.ChatRoomModel;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.util.Logger;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterGroup;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.util.ArrayList;
import java.util.List;

/**
 * XMPP client of the chat service, on Smack. One connection at a time; the server is the host and
 * port of the current ChatRoomModel (the consultPasswordUrl reply). Room messages go to
 * ChatService.notifyMultiPacket, one-to-one messages to notifyPacket, both keyed by the bare JID
 * of the room or of the peer.
 */
public class XmppManager {

    private static final String TAG = XmppManager.class.getSimpleName();
    /**
     * Default XMPP client port, used when the room reply names none.
     */
    private static final int DEFAULT_PORT = 5222;
    /**
     * Handed to Smack's setConnectTimeout, so it is in milliseconds: a connect attempt gives up
     * after 15 seconds.
     */
    private static final int CONNECT_TIMEOUT = 15000;

    /**
     * Receives every notification; the listener classes reach it through this package-visible
     * field.
     */
    final ChatService service;
    /**
     * Null before connect, after a failed connect and after disconnect; a connection closed by the
     * server stays referenced, and connect builds a new one once isConnected is false.
     */
    private XMPPTCPConnection connection;
    /**
     * The room joined by joinRoom, used for groupchat sends and by isRoom; rooms joined through
     * joinGroup are not recorded here. Cleared by leaveRoom and when the connection closes.
     */
    private MultiUserChat room;
    private String userName;
    /**
     * Kept after a successful login so changePassword can check the old password; replaced when a
     * change succeeds.
     */
    private String password;
    /**
     * Starts empty and is overwritten but never cleared, so after a later success it may still
     * describe an earlier failure.
     */
    private String lastError = "";

    public XmppManager(ChatService service) {
        this.service = service;
    }

    /**
     * Connects to the current room's server. An existing live connection is kept.
     */
    public synchronized boolean connect() {
        // A live connection short-circuits, so the repeated call inside joinRoom is cheap and
        // keeps the listeners already attached.
        if (connection != null && connection.isConnected()) {
            return true;
        }
        ChatRoomModel roomModel = GlobalData.getInstance().getChatRoomModel();
        // Without a host there is nothing to dial; this path reports notifyNotConnectError,
        // distinct from the notifyConnectError of a failed dial.
        if (roomModel == null || TextUtils.isEmpty(roomModel.host)) {
            lastError = "no chat server";
            service.notifyNotConnectError();
            return false;
        }
        try {
            // The host doubles as the XMPP domain; a port of zero or less falls back to
            // DEFAULT_PORT, so port 0 dials 5222. TLS is used when the server offers it, and no
            // presence is sent at login, which is why afterLogin announces it.
            XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(roomModel.host)
                    .setHost(roomModel.host)
                    .setPort(roomModel.port > 0 ? roomModel.port : DEFAULT_PORT)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                    .setSendPresence(false)
                    .setConnectTimeout(CONNECT_TIMEOUT)
                    .build();
            connection = new XMPPTCPConnection(config);
            // Listeners go on before connect so that close events and messages from the start of
            // the session reach them.
            connection.addConnectionListener(new XmppConnectionListener(this));
            connection.addAsyncStanzaListener(new ChatStanzaListener(this), MessageTypeFilter.NORMAL_OR_CHAT);
            connection.addAsyncStanzaListener(new ErrorStanzaListener(this), MessageTypeFilter.ERROR);
            connection.connect();
            return true;
        } catch (Exception e) {
            onError(e);
            // The half-built connection is dropped so the next connect starts from scratch instead
            // of reusing a failed object.
            connection = null;
            service.notifyConnectError();
            return false;
        }
    }

    /**
     * Signs in without announcing presence.
     */
    public synchronized boolean authenticate(String userName, String password) {
        // Does not connect by itself; connect must have succeeded first.
        if (connection == null || !connection.isConnected()) {
            lastError = "not connected";
            return false;
        }
        // An already signed-in connection returns true without checking that userName matches the
        // account in use, and the stored credentials stay as they were.
        if (connection.isAuthenticated()) {
            return true;
        }
        try {
            // Credentials are stored only after login succeeds, so a failed attempt never replaces
            // what changePassword checks against.
            connection.login(userName, password);
            this.userName = userName;
            this.password = password;
            return true;
        } catch (Exception e) {
            onError(e);
            return false;
        }
    }

    /**
     * Delegates to authenticate, so it also needs a prior connect and announces no presence.
     */
    public boolean login(String userName, String password) {
        return authenticate(userName, password);
    }

    /**
     * Announces presence once signed in.
     */
    public void afterLogin() {
        // Does nothing before sign-in; a send failure only updates lastError.
        if (connection == null || !connection.isAuthenticated()) {
            return;
        }
        try {
            // Needed because the connection is built with setSendPresence(false), so the account
            // would otherwise not appear available.
            connection.sendStanza(connection.getStanzaFactory().buildPresenceStanza()
                    .ofType(Presence.Type.available).build());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Connects, signs in as userName and joins the room of the current ChatRoomModel with userName
     * as nickname. The password also opens a password-protected room. Room history comes from the
     * server's REST reply, so none is asked over XMPP.
     */
    public synchronized boolean joinRoom(String userName, String password) {
        ChatRoomModel roomModel = GlobalData.getInstance().getChatRoomModel();
        // Checked before connecting, so a missing room or empty user name never opens a
        // connection.
        if (roomModel == null || TextUtils.isEmpty(roomModel.room_id) || TextUtils.isEmpty(userName)) {
            lastError = "no room";
            return false;
        }
        // Short-circuit order matters: authenticate runs only after connect succeeds, and each
        // failing step has already set lastError.
        if (!connect() || !authenticate(userName, password)) {
            return false;
        }
        afterLogin();
        try {
            EntityBareJid roomJid = JidCreate.entityBareFrom(roomModel.room_id + getRoomSuffix());
            // Rejoining the same room is a no-op that reports true; a different joined room is
            // left first, so only one room is ever tracked.
            if (room != null && room.isJoined()) {
                if (room.getRoom().equals(roomJid)) {
                    return true;
                }
                leaveRoom();
            }
            MultiUserChat chat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomJid);
            // From here on, this room's messages and any kick or ban of this user reach the chat
            // service through these listeners.
            chat.addMessageListener(new RoomMessageListener(this));
            chat.addUserStatusListener(new RoomStatusListener(this));
            MucEnterConfiguration enter = chat.getEnterConfigurationBuilder(Resourcepart.from(userName))
                    .withPassword(password)
                    .requestNoHistory()
                    .build();
            chat.join(enter);
            // Set only after join returns, so a failed join leaves no room recorded.
            room = chat;
            return true;
        } catch (Exception e) {
            onError(e);
            return false;
        }
    }

    public synchronized void leaveRoom() {
        // Does nothing without a room; room is cleared even when leaving throws, so state never
        // points at a room the caller gave up on.
        if (room != null) {
            try {
                if (room.isJoined()) {
                    room.leave();
                }
            } catch (Exception e) {
                onError(e);
            }
            room = null;
        }
    }

    /**
     * "@" and the service's conference domain, e.g. "@conference.example.com".
     */
    public String getRoomSuffix() {
        // Prefers the connected service domain and falls back to the ChatRoomModel host; with
        // neither, the domain part is empty.
        String domain;
        if (connection != null && connection.getXMPPServiceDomain() != null) {
            domain = connection.getXMPPServiceDomain().toString();
        } else {
            ChatRoomModel roomModel = GlobalData.getInstance().getChatRoomModel();
            domain = roomModel == null || roomModel.host == null ? "" : roomModel.host;
        }
        return "@conference." + domain;
    }

    public synchronized void disconnect() {
        // The room is left before the connection closes, since leaving is sent over that
        // connection; nulling the field makes the next connect build a fresh one.
        leaveRoom();
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * Type "groupchat" goes to the joined room when "to" is the room; any other type is a chat
     * message to "to", a JID or a bare user name on this server.
     */
    public boolean sendMessage(String to, String msg, String type) {
        // Missing sign-in and an empty target both fail without sending, with the same lastError
        // text.
        if (connection == null || !connection.isAuthenticated() || TextUtils.isEmpty(to)) {
            lastError = "not signed in";
            return false;
        }
        try {
            // type is compared with the Smack enum name, so only the exact string "groupchat"
            // takes the room path; null or any other value sends a chat message.
            if (Message.Type.groupchat.name().equals(type)) {
                // Groupchat goes only to the room recorded by joinRoom; a room joined through
                // joinGroup is refused here, and a malformed target throws into the catch below.
                if (room == null || !room.getRoom().equals(JidCreate.entityBareFrom(to))) {
                    lastError = "room not joined";
                    return false;
                }
                room.sendMessage(room.buildMessage().setBody(msg));
            } else {
                connection.sendStanza(connection.getStanzaFactory().buildMessageStanza()
                        .to(toBareJid(to)).ofType(Message.Type.chat).setBody(msg).build());
            }
            return true;
        } catch (Exception e) {
            onError(e);
            return false;
        }
    }

    public void addFriend(String userId, String friendName, String groupName) {
        if (!isSignedIn()) {
            return;
        }
        try {
            // An empty group name adds the contact to no group; otherwise to exactly that one
            // group.
            String[] groups = TextUtils.isEmpty(groupName) ? null : new String[]{groupName};
            Roster.getInstanceFor(connection).createItemAndRequestSubscription(toBareJid(userId), friendName, groups);
        } catch (Exception e) {
            onError(e);
        }
    }

    public void deleteFriend(String userId, String friendName, String groupName) {
        if (!isSignedIn()) {
            return;
        }
        try {
            Roster roster = Roster.getInstanceFor(connection);
            // A contact not on the roster is ignored rather than reported.
            RosterEntry entry = roster.getEntry(toBareJid(userId));
            if (entry != null) {
                roster.removeEntry(entry);
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Asks for the presence of jId. The joined room is no roster contact and is skipped.
     */
    public void subscribe(String jId) {
        sendPresence(jId, Presence.Type.subscribe);
    }

    public void unsubscribe(String jId) {
        sendPresence(jId, Presence.Type.unsubscribe);
    }

    private void sendPresence(String jId, Presence.Type type) {
        // Empty ids and the joinRoom room are skipped; isRoom compares full strings, so the id
        // must match the room JID exactly to be skipped.
        if (!isSignedIn() || TextUtils.isEmpty(jId) || isRoom(jId)) {
            return;
        }
        try {
            connection.sendStanza(connection.getStanzaFactory().buildPresenceStanza()
                    .to(toBareJid(jId)).ofType(type).build());
        } catch (Exception e) {
            onError(e);
        }
    }

    public boolean isOnline(String friendId) {
        if (!isSignedIn()) {
            return false;
        }
        try {
            // Any failure, including a malformed id, answers false and records the cause.
            return Roster.getInstanceFor(connection).getPresence(toBareJid(friendId)).isAvailable();
        } catch (Exception e) {
            onError(e);
            return false;
        }
    }

    /**
     * Returns an empty list, never null, when not signed in; each entry's online flag comes from
     * the roster's current presence.
     */
    public List<Friend> getAllFriends() {
        List<Friend> friends = new ArrayList<Friend>();
        if (isSignedIn()) {
            for (RosterEntry entry : Roster.getInstanceFor(connection).getEntries()) {
                friends.add(toFriend(entry));
            }
        }
        return friends;
    }

    /**
     * The entries of the roster group named userId.
     */
    public List<Friend> getFriendsOf(String userId) {
        List<Friend> friends = new ArrayList<Friend>();
        // An empty userId or an unknown group gives an empty list.
        if (isSignedIn() && !TextUtils.isEmpty(userId)) {
            RosterGroup group = Roster.getInstanceFor(connection).getGroup(userId);
            if (group != null) {
                for (RosterEntry entry : group.getEntries()) {
                    friends.add(toFriend(entry));
                }
            }
        }
        return friends;
    }

    public void setNickname(String username, String nickname) {
        if (!isSignedIn()) {
            return;
        }
        try {
            // Renames only the local roster entry of username; an unknown contact is ignored.
            RosterEntry entry = Roster.getInstanceFor(connection).getEntry(toBareJid(username));
            if (entry != null) {
                entry.setName(nickname);
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Invites friendName into the room groupName; userId names who invites, as the reason.
     */
    public boolean inviteToGroup(String userId, String friendName, String groupName) {
        if (!isSignedIn()) {
            return false;
        }
        try {
            MultiUserChat chat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(toRoomJid(groupName));
            chat.invite(JidCreate.entityBareFrom(toBareJid(friendName)), userId);
            return true;
        } catch (Exception e) {
            onError(e);
            return false;
        }
    }

    /**
     * Joins the room groupName with userId as nickname.
     */
    public boolean joinGroup(String userId, String groupName) {
        if (!isSignedIn()) {
            return false;
        }
        try {
            MultiUserChat chat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(toRoomJid(groupName));
            // An already-joined room reports true without new listeners. Unlike joinRoom, this
            // join sends no password, is not recorded in room, and leaves any room joined before.
            if (!chat.isJoined()) {
                chat.addMessageListener(new RoomMessageListener(this));
                chat.addUserStatusListener(new RoomStatusListener(this));
                chat.join(chat.getEnterConfigurationBuilder(Resourcepart.from(userId)).requestNoHistory().build());
            }
            return true;
        } catch (Exception e) {
            onError(e);
            return false;
        }
    }

    /**
     * The local part of the signed-in JID, "" before sign-in.
     */
    public String getCurrentUserId() {
        if (connection == null || connection.getUser() == null) {
            return "";
        }
        return connection.getUser().getLocalpart().toString();
    }

    public String getLastError() {
        return lastError;
    }

    /**
     * Needs the password the user signed in with.
     */
    public boolean changePassword(String oldPassword, String newPassword) {
        // The old password must equal the one stored at login and the new one must be non-empty;
        // every rejection shares one lastError text.
        if (!isSignedIn() || password == null || !password.equals(oldPassword) || TextUtils.isEmpty(newPassword)) {
            lastError = "password not changed";
            return false;
        }
        try {
            AccountManager.getInstance(connection).changePassword(newPassword);
            // Updated only after the server accepts the change, so a later call must pass the new
            // password as the old one.
            password = newPassword;
            return true;
        } catch (Exception e) {
            onError(e);
            return false;
        }
    }

    /**
     * False when no room is recorded; otherwise an exact string comparison with the room's bare
     * JID.
     */
    boolean isRoom(String jId) {
        return room != null && room.getRoom().toString().equals(jId);
    }

    void onError(Exception e) {
        // Exceptions without a message fall back to the class name, e.g. a
        // SmackException.NoResponseException without one records "NoResponseException".
        lastError = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
        Logger.d(TAG, "xmpp error: " + lastError);
    }

    void onConnectionClosed(boolean onError) {
        // A closed connection no longer holds the room, so it is forgotten; the connection field
        // stays, and connect replaces it with a new one.
        room = null;
        if (onError) {
            service.notifyClosedOnError();
        } else {
            service.notifyClosed();
        }
    }

    private boolean isSignedIn() {
        return connection != null && connection.isAuthenticated();
    }

    private Friend toFriend(RosterEntry entry) {
        Presence presence = Roster.getInstanceFor(connection).getPresence(entry.getJid());
        // A null presence counts as offline.
        return new Friend(entry.getJid().toString(), entry.getName(), presence != null && presence.isAvailable());
    }

    /**
     * A bare name gets the service domain.
     */
    private BareJid toBareJid(String id) throws Exception {
        // Only ids without '@' are completed, and only while a connection object exists; "alice"
        // gains the service domain, while "alice@x" passes unchanged.
        if (id.indexOf('@') < 0 && connection != null) {
            id = id + "@" + connection.getXMPPServiceDomain();
        }
        return JidCreate.bareFrom(id);
    }

    private EntityBareJid toRoomJid(String name) throws Exception {
        // Same rule for rooms, using the conference suffix instead of the plain service domain.
        if (name.indexOf('@') < 0) {
            name = name + getRoomSuffix();
        }
        return JidCreate.entityBareFrom(name);
    }
}

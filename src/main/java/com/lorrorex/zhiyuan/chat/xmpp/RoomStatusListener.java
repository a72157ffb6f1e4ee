/*
 * Reports this user's own removal from a room to the chat service; it is attached beside
 * RoomMessageListener whenever XmppManager joins a room.
 */
package com.lorrorex.zhiyuan.chat.xmpp;

import org.jivesoftware.smackx.muc.UserStatusListener;
import org.jxmpp.jid.Jid;

/**
 * Being kicked or banned from the room goes to the chat service.
 */
class RoomStatusListener implements UserStatusListener {
    final XmppManager manager;

    RoomStatusListener(XmppManager manager) {
        this.manager = manager;
    }

    @Override
    public void kicked(Jid actor, String reason) {
        // A null actor becomes an empty string; the reason passes through unchanged.
        manager.service.notifyKicked(actor == null ? "" : actor.toString(), reason);
    }

    @Override
    public void banned(Jid actor, String reason) {
        manager.service.notifyBanned(actor == null ? "" : actor.toString(), reason);
    }
}

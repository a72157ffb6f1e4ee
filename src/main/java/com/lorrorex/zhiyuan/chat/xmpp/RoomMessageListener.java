/*
 * Forwards messages of a joined room to the chat service; XmppManager attaches one instance on
 * each room join.
 */
package com.lorrorex.zhiyuan.chat.xmpp;

import com.lorrorex.zhiyuan.chat.data.ChatMessage;

import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

/**
 * A room message goes to notifyMultiPacket, keyed by the room's bare JID.
 */
class RoomMessageListener implements MessageListener {
    final XmppManager manager;

    RoomMessageListener(XmppManager manager) {
        this.manager = manager;
    }

    @Override
    public void processMessage(Message message) {
        if (message.getBody() == null || message.getFrom() == null) {
            return;
        }
        // The bare JID drops the sender's nickname resource, so it names the room; the full from
        // JID, passed second, still carries the nickname.
        String jId = message.getFrom().asBareJid().toString();
        String to = message.getTo() == null ? "" : message.getTo().toString();
        manager.service.notifyMultiPacket(new ChatMessage(jId, message.getFrom().toString(), to, message.getBody()));
    }
}

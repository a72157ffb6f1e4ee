/*
 * Bridges Smack's connection-level stanza delivery to the chat service for one-to-one traffic;
 * XmppManager registers it with the NORMAL_OR_CHAT message filter, which is what makes the cast to
 * Message hold.
 */
package com.lorrorex.zhiyuan.chat.xmpp;

import com.lorrorex.zhiyuan.chat.data.ChatMessage;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 * A one-to-one message goes to notifyPacket, keyed by the sender's bare JID.
 */
class ChatStanzaListener implements StanzaListener {
    final XmppManager manager;

    ChatStanzaListener(XmppManager manager) {
        this.manager = manager;
    }

    @Override
    public void processStanza(Stanza stanza) {
        Message message = (Message) stanza;
        // Messages without a body or a sender are dropped; a missing recipient becomes an empty
        // string.
        if (message.getBody() == null || message.getFrom() == null) {
            return;
        }
        String jId = message.getFrom().asBareJid().toString();
        String to = message.getTo() == null ? "" : message.getTo().toString();
        manager.service.notifyPacket(new ChatMessage(jId, message.getFrom().toString(), to, message.getBody()));
    }
}

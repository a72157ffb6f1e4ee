/*
 * Registered by XmppManager with the ERROR message filter; every matching stanza triggers
 * notifyXmppError without its content being read.
 */
package com.lorrorex.zhiyuan.chat.xmpp;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;

/**
 * A message bounced with an error, e.g. sent to a room after being muted.
 */
class ErrorStanzaListener implements StanzaListener {
    final XmppManager manager;

    ErrorStanzaListener(XmppManager manager) {
        this.manager = manager;
    }

    @Override
    public void processStanza(Stanza stanza) {
        manager.service.notifyXmppError();
    }
}

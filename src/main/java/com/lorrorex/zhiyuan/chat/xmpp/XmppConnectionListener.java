/*
 * Forwards Smack connection-close callbacks to XmppManager, which forgets its joined room and
 * informs the chat service.
 */
package com.lorrorex.zhiyuan.chat.xmpp;

import org.jivesoftware.smack.ConnectionListener;

/**
 * Passes the end of the connection on to the chat service.
 */
class XmppConnectionListener implements ConnectionListener {
    final XmppManager manager;

    XmppConnectionListener(XmppManager manager) {
        this.manager = manager;
    }

    @Override
    public void connectionClosed() {
        manager.onConnectionClosed(false);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        // Recording the error first lets getLastError report the cause once the service hears of
        // the close.
        manager.onError(e);
        manager.onConnectionClosed(true);
    }
}

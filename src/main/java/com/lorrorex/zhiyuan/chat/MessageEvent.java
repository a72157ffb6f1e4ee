/*
 * Event-bus payload wrapping a single Message; the factory stores the reference it is given
 * unchanged.
 */
package com.lorrorex.zhiyuan.chat;

import com.lorrorex.zhiyuan.model.contact.Message;

public class MessageEvent {
    public Message message;

    public static MessageEvent of(Message message) {
        MessageEvent event = new MessageEvent();
        event.message = message;
        return event;
    }
}

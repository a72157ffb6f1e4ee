/*
 * Event-bus payload telling whether uploading a message's file succeeded. The upload listeners
 * post it carrying the same Message object they were constructed with.
 */
package com.lorrorex.zhiyuan.chat;

import com.lorrorex.zhiyuan.model.contact.Message;

public class MessageSendResult {
    public Message message;
    public boolean success;

    public static MessageSendResult of(Message message, boolean success) {
        MessageSendResult result = new MessageSendResult();
        result.message = message;
        result.success = success;
        return result;
    }
}

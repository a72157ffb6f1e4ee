/*
 * Reports the outcome of sending one Message; unlike most events here it does not extend
 * BaseEvent, so it has no event key.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Message;

public class MessageSendEvent {
    public Message message;
    public boolean isSuccess;

    public static MessageSendEvent build(Message mesage, boolean isSuccess) {
        MessageSendEvent event = new MessageSendEvent();
        event.message = mesage;
        event.isSuccess = isSuccess;
        return event;
    }

}

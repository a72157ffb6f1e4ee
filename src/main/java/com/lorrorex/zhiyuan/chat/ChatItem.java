/*
 * Wraps either a stored Message or a ChatBodyInfo as one list entry. Each factory sets exactly one
 * field and leaves the other null, so readers can test which kind the entry holds.
 */
package com.lorrorex.zhiyuan.chat;

import com.lorrorex.zhiyuan.chat.data.ChatBodyInfo;
import com.lorrorex.zhiyuan.model.contact.Message;

public class ChatItem {

    public ChatBodyInfo body;

    public Message message;

    public static ChatItem ofMessage(Message message) {
        ChatItem item = new ChatItem();
        item.message = message;
        return item;
    }

    public static ChatItem ofBody(ChatBodyInfo body) {
        ChatItem item = new ChatItem();
        item.body = body;
        return item;
    }
}

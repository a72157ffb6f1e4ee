/*
 * Delivers the PostReplyInfo of a reply that was sent, tagged with an event key; build sets both
 * fields, assigning the inherited eventKey directly.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;

/**
 * 回复跟新接口回调
 * 
 */
public class PostReplySendSuccessEvent extends BaseEvent {
    public PostReplyInfo replyInfo;

    public static PostReplySendSuccessEvent build(String eventKey, PostReplyInfo replyInfo) {
        PostReplySendSuccessEvent sendSuccessEvent = new PostReplySendSuccessEvent();
        sendSuccessEvent.replyInfo = replyInfo;
        sendSuccessEvent.eventKey = eventKey;

        return sendSuccessEvent;
    }
}

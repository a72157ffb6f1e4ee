/*
 * Delivers the PostCommentInfo of a newly sent post, tagged with an event key; build sets both,
 * writing the inherited eventKey field directly rather than via setEventKey.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

/**
 * 发三观帖子成功接口回调
 */
public class PostSendSuccessEvent extends BaseEvent {
    public PostCommentInfo postCommentInfo;

    public static PostSendSuccessEvent build(String eventKey, PostCommentInfo postCommentInfo) {
        PostSendSuccessEvent sendSuccessEvent = new PostSendSuccessEvent();
        sendSuccessEvent.postCommentInfo = postCommentInfo;
        sendSuccessEvent.eventKey = eventKey;

        return sendSuccessEvent;
    }
}

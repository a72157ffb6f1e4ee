/*
 * Delivers the PostCommentInfo of a newly posted comment; build stores it and sets no event key.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

/**
 * 发表专业/学校评论成功
 * 
 */
public class UpdatePostCommentEvent extends BaseEvent {
    public PostCommentInfo commentInfo;

    public static UpdatePostCommentEvent build(PostCommentInfo info) {
        UpdatePostCommentEvent event = new UpdatePostCommentEvent();
        event.commentInfo = info;
        return event;
    }
}

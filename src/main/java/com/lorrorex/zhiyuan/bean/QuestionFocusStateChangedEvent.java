/*
 * Carries the Post whose follow state changed; build stores it as given and sets no event key, so
 * receivers identify the change by the post.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Post;

/**
 * 问答关注数据变化事件
 * 
 * 
 */
public class QuestionFocusStateChangedEvent extends BaseEvent {
    public com.lorrorex.zhiyuan.model.contact.Post post;

    public static QuestionFocusStateChangedEvent build(Post post) {
        QuestionFocusStateChangedEvent event = new QuestionFocusStateChangedEvent();
        event.post = post;
        return event;
    }
}

/*
 * Carries one Post being published; the field spells out the fully qualified type name, which is
 * the same class as the imported Post.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Post;

/**
 * 发帖事件
 * 
 */
public class PublishPostEvent extends BaseEvent {
    public com.lorrorex.zhiyuan.model.contact.Post post;

    public static PublishPostEvent build(Post post) {
        PublishPostEvent publishPostEvent = new PublishPostEvent();
        publishPostEvent.post = post;
        return publishPostEvent;
    }
}

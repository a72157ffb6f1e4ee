/*
 * Carries the Post being deleted, filled in by the static build factory.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Post;

/**
 * 删除帖子事件
 */
public class DeletePostEvent extends BaseEvent {
	public Post post;

	public static DeletePostEvent build(Post post) {
		DeletePostEvent event = new DeletePostEvent();
		event.post = post;
		return event;
	}

}

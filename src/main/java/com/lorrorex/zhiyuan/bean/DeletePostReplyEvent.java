/*
 * Carries the PostReplyInfo of the removed reply; build creates the event and sets that single
 * public field.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;

/**
 * 删除回复事件
 */
public class DeletePostReplyEvent extends BaseEvent {
	public PostReplyInfo replyInfo;

	public static DeletePostReplyEvent build(PostReplyInfo replyInfo) {
		DeletePostReplyEvent event = new DeletePostReplyEvent();
		event.replyInfo = replyInfo;
		return event;
	}

}

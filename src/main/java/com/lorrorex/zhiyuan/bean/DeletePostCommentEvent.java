/*
 * Carries the deleted PostCommentInfo plus a flag telling whether a comment detail view should
 * close. The one-argument build leaves the flag at its false default, and the two-argument build
 * sets it explicitly.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

/**
 * 删除发表的评论事件
 */
public class DeletePostCommentEvent extends BaseEvent {
	public PostCommentInfo commentInfo;
	public boolean bNeedCloseCommentDetail = false;

	public static DeletePostCommentEvent build(PostCommentInfo commentInfo) {
		DeletePostCommentEvent event = new DeletePostCommentEvent();
		event.commentInfo = commentInfo;

		return event;
	}

	public static DeletePostCommentEvent build(PostCommentInfo commentInfo, boolean bNeedCloseCommentDetail) {
		DeletePostCommentEvent event = new DeletePostCommentEvent();
		event.commentInfo = commentInfo;
		event.bNeedCloseCommentDetail = bNeedCloseCommentDetail;
		return event;
	}
}

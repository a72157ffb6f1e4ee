/*
 * Pairs a Comment with an int cid, both set by build, so a listener can tell which cid the comment
 * belongs to.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.Comment;

public class LoadCollegeCommentsCompletedEvent extends BaseEvent {
	public Comment comment;
	public int cid;

	public static LoadCollegeCommentsCompletedEvent build(int cid, Comment comment) {
		LoadCollegeCommentsCompletedEvent event = new LoadCollegeCommentsCompletedEvent();
		event.cid = cid;
		event.comment = comment;
		return event;
	}
}

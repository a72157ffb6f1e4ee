/*
 * Result of publishing a reply: the new reply_id, its post_time and related ids. Each status check
 * compares the inherited status with one fixed code: 58, 59, 61, 64 or 65.
 */
package com.lorrorex.zhiyuan.model.contact;

public class PublishPostReplyData extends ContractBase {
	public int reply_id;
	public long post_time;

	public int post_id;
	public int user_id;
	public int comment_id;
	public int role;
	public Post post;

	public boolean isDeleted() {
		return status == 58;
	}

	public boolean isPostCommentDeleted() {
		return status == 59;
	}

	public boolean isPostDeleted() {
		return status == 61;
	}

	public boolean isIllegal() {
		return status == 64;
	}

	public boolean isGag() {
		return status == 65;
	}
}

/*
 * Holds one page of replies under a post comment, with the reply count and the parent comment, and
 * merges later pages into the reply list. addMore(PostReplyData) matches replies by reply_id,
 * while addMore(PostReplyInfo) relies on equals through contains. The status checks compare the
 * inherited status with fixed codes.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.ArrayList;
import java.util.List;

public class PostReplyData extends ContractBase {
	public int reply_total;
	public List<PostReplyInfo> replys;
	public PostCommentInfo comment;

	/**
	 * Scans the list comparing reply_id rather than object equality; returns -1 for a null
	 * argument, a null or empty list, or no match.
	 */
	private int getIndex(PostReplyInfo replyInfo) {
		if (replyInfo == null || replys == null || replys.size() <= 0) {
			return -1;
		}
		for (int i = 0; i < replys.size(); i++) {
			if (replys.get(i).reply_id == replyInfo.reply_id) {
				return i;
			}
		}
		return -1;
	}

	public void addMore(PostReplyData replyData) {
		if (null != replyData) {
			if (replys == null) {
				replys = new ArrayList<PostReplyInfo>();
			}
			if (replys != null && replys.size() != 0) {
				if (replyData.replys == null) return;
				for (PostReplyInfo cmntInfo : replyData.replys) {
					int index = getIndex(cmntInfo);
					// A reply already present is removed and the new copy appended at the end;
					// e.g. loaded ids [1,2,3] merged with [2,4] give [1,3,2,4].
					if (index != -1) {
						replys.remove(index);
					}
					replys.add(cmntInfo);
				}
			} else {
				// With no replies loaded, the incoming list, possibly null, is adopted by
				// reference instead of copied, so both objects then share it.
				replys = replyData.replys;
			}
		}
	}

	public void addMore(PostReplyInfo replyInfo) {
		if (null != replyInfo) {
			if (replys == null) {
				replys = new ArrayList<PostReplyInfo>();
			}
			if (!replys.contains(replyInfo)) replys.add(replyInfo);
		}
	}


	public void clear() {
		if (replys != null) {
			replys.clear();
		}
	}

	public boolean isDeleted() {
		return status == 59;
	}

	public boolean isPostDeleted() {
		return status == 61;
	}

	public boolean isIllegal() {
		return status == 64;
	}
}

/*
 * Holds the comment page for a post. Hot comments come first, then regular comments, and
 * position-based methods treat the two lists as one sequence in that order. The addMore variants
 * and updatePostCommentInfo change only comments or swap entries in place. remove looks in both
 * lists. topic and post carry the post data, and status codes 64 and 61 mark an illegal or deleted
 * post.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 评论列表的返回数据，分为两部分
 * 		评论数据：comments
 * 		学问帖数据 post
 * 
 * 
 */

public class PostCommentData extends ContractBase {

	public Post topic;

	public List<PostCommentInfo> comments;

	public List<PostCommentInfo> hot_comments;
	
	public Post post;
	
	/**
	 * 添加评论列表
	 * 
	 * @param index
	 * @param post
	 */
	public void addMore(int index, PostCommentInfo post) {
		// Does nothing on null input, on a null list, or when equals finds the comment already
		// there. index must lie between 0 and comments.size(), or add throws.
		if (post == null || comments == null || comments.contains(post)) {
			return;
		}
		comments.add(index, post);
	}

	/**
	 * 添加评论列表
	 * 
	 * @param values
	 */
	public void addMore(PostCommentInfo values) {
		// Appends at the end under the same null and duplicate checks as the indexed version.
		if (values == null || comments == null || comments.contains(values)) {
			return;
		}
		comments.add(values);
	}

	/**
	 * Merges a page into comments only; hot_comments is left alone. An empty list takes over the
	 * incoming list object. Otherwise a comment already present, matched by comment_id, is removed
	 * and the new copy appended, so [A1,B2] merged with [B2',C3] becomes [A1,B2',C3].
	 */
	public void addMore(PostCommentData values) {
		if (values == null || values.comments == null) {
			return;
		}
		if (comments == null || comments.size() == 0) {
			this.comments = values.comments;
		} else {
			int index = -1;
			for (PostCommentInfo commentInfo : values.comments) {
				index = getIndex(commentInfo);
				if (index != -1) {
					comments.remove(index);
				}
				comments.add(commentInfo);
			}
		}
	}

	/**
	 * Scans linearly and returns the first index whose comment_id matches, or -1 for null input or
	 * an empty list.
	 */
	private int getIndex(PostCommentInfo info) {
		int index = -1;
		if (info == null || comments == null || comments.size() <= 0) {
			return index;
		}
		for (int i = 0; i < comments.size(); i++) {
			if (comments.get(i).comment_id == info.comment_id) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void clear() {
		if (comments != null) {
			comments.clear();
		}
		if (hot_comments != null) {
			hot_comments.clear();
		}
	}

	/**
	 * 从列表中移除评论
	 * 
	 * @param post
	 * @return boolean 返回类型
	 */
	public boolean remove(PostCommentInfo post) {
		// Returns true if the comment was in either list. Unlike update, matching here uses equals
		// rather than comment_id.
		boolean isRemove = false;
		if (post == null) {
			return isRemove;
		}
		if (hot_comments != null) {
			if (hot_comments.contains(post)) {
				isRemove = true;
				hot_comments.remove(post);
			}
		}
		if (comments != null) {
			if (comments.contains(post)) {
				isRemove = true;
				comments.remove(post);
			}
		}
		return isRemove;
	}

	/**
	 * position must be below size(). With two hot comments, position 1 returns hot_comments[1] and
	 * marks it hot, while position 3 returns comments[1].
	 */
	public PostCommentInfo getPostCommentInfo(int position) {
		PostCommentInfo postCommentInfo = null;
		if (hot_comments != null && hot_comments.size() > 0) {
			if (position < hot_comments.size()) {
				postCommentInfo = hot_comments.get(position);
				// Changes the stored comment itself, so it stays marked hot after this call.
				postCommentInfo.attribute = Post.ATTRIBUTE_HOT;
			} else {
				postCommentInfo = comments.get(position - hot_comments.size());
			}
		} else {
			postCommentInfo = comments.get(position);
		}
		return postCommentInfo;
	}

	public int size() {
		int size = 0;
		if (comments != null) {
			size += comments.size();
		}
		if (hot_comments != null) {
			size += hot_comments.size();
		}
		return size;
	}
	
	/**
	 * True only when index is the hot count plus one; with 3 hot comments only index 4 gives true.
	 */
	public boolean isEndOfHotComment(int index) {
		return hot_comments != null && hot_comments.size() > 0
				&& ((index-1) == hot_comments.size());
	}
	/**
	 * 最热评论与最新评论，当二者同时存在时，有一个头尾的间隔间隔栏
	 * @param postCommentInfo
	 * 				将要被更新的评论
	 */
	public void updatePostCommentInfo(PostCommentInfo postCommentInfo) {
		// Replaces the comment with the same comment_id at the same index, checking hot comments
		// first and stopping there on a match. postCommentInfo must not be null; an unknown id
		// changes nothing.
		boolean isChanged = false;
		int index = -1;
		if (hot_comments != null && hot_comments.size() > 0) {
			for (int i = 0; i < hot_comments.size(); i++) {
				if (hot_comments.get(i).comment_id == postCommentInfo.comment_id) {
					index = i;
					break;
				}
			}
			if (index >= 0) {
				hot_comments.remove(index);
				hot_comments.add(index, postCommentInfo);
				isChanged = true;
			}
		}
		if (isChanged)
			return;
		if (comments != null && comments.size() > 0) {
			index = -1;
			for (int i = 0; i < comments.size(); i++) {
				if (comments.get(i).comment_id == postCommentInfo.comment_id) {
					index = i;
					break;
				}
			}
			if (index >= 0) {
				comments.remove(index);
				comments.add(index, postCommentInfo);
			}
		}
	}
	
	public boolean isIllegal(){
		// True only when the inherited status is 64.
		return  status == 64;
	}
	
	public boolean isDeleted() {
		// True only when the inherited status is 61.
		return status == 61;		
	}
}

/*
 * Holds a page of posts together with the server's total, and merges later pages while skipping
 * posts already present.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 返回帖子列表
 * 
 * 
 */
public class PostListData extends ContractBase {
	public int post_total;
	public List<Post> posts;

	public List<Post> getPosts() {
		return posts;
	}

	/**
	 * Duplicates are found through Post.equals, which compares post_id. An empty or null list
	 * takes over the incoming list object.
	 */
	public void addMore(PostListData values) {
		if (values == null || values.posts == null) {
			return;
		}
		if (posts == null || posts.size() == 0) {
			this.posts = values.posts;
		} else {
			for (Post post : values.posts) {
				if (!posts.contains(post)) {
					posts.add(post);
				}
			}
		}
	}

	public void clear() {
		if (posts != null) {
			posts.clear();
		}
	}

	public int getCurrentSize() {
		return posts == null ? 0 : posts.size();
	}

	/**
	 * Returns the server-reported total, which can exceed the loaded count from getCurrentSize.
	 */
	public int getTotalCount() {
		return this.post_total;
	}

	/**
	 * Returns the text of the first post whose attribute is ATTRIBUTE_RULE, skipping null entries,
	 * or null when there is none.
	 */
	public String getPostRule() {
		if (posts != null && posts.size() > 0) {
			for (Post post : posts) {
				if (post != null && post.getAttribute() == Post.ATTRIBUTE_RULE) {
					return post.getTextContent();
				}
			}
		}
		return null;
	}
}

/*
 * Response with a list of user comments, each with a name, text and icon, plus a lock flag
 * alongside the shared status fields.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class Comment extends ContractBase {
	
	public List<CommentItem> comments;
	public boolean is_lock;

	public static class CommentItem {
		
		public String user_name;
		public String content;
		public UserIcon user_icon;
		
	}

	public static class UserIcon {
		public String url;
		public int width;
		public int height;
	}
}

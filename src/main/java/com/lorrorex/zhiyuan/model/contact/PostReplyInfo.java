/*
 * One reply's author, content and replied-to user. The anonymity helpers test for exactly 1, so
 * any other value counts as not anonymous.
 */
package com.lorrorex.zhiyuan.model.contact;

public class PostReplyInfo {
	public int reply_id;
	public int user_id;
	public String user_name;
	public String reply_content;
	public int role;
	public boolean owner;

	public int replied_user_id;
	public String replied_user_name;
	public int replied_user_role;
	public int anonymous; // 0-非匿名，1-匿名
	public int replied_anonymous; // 0-非匿名，1-匿名

	public boolean isAnonymous() {
		return anonymous == 1;
	}

	public boolean isRepliedAnonymous() {
		return replied_anonymous == 1;
	}
}

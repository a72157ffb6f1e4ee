/*
 * Plain data holder for a user's id, sex, name and icon image.
 */
package com.lorrorex.zhiyuan.model.contact;

public class AnswerUser {

	public int user_id;
	public int sex;
	public String user_name;
	public ImageInfo user_icon;
	
}

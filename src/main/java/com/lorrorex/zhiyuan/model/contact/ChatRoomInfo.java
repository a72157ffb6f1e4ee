/*
 * Plain data holder for a room's id, subject name and id, cover image and trailer text.
 */
package com.lorrorex.zhiyuan.model.contact;

public class ChatRoomInfo {

	public int room_id;
	public String subject_name;
	public int subject_id;
	public ImageInfo chat_cover;
	public String trailer;
}

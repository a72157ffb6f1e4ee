/*
 * Request body for publishing a post or a reply, holding text, images, audio, an anonymity flag
 * and the target ids.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class PublishPostData {
	public int type;
	public int comment_id;
	public String text_content;
	public List<ImageInfo> image_content;
	public PostAudioInfo audio_content;
	public int anonymous; // 0-非匿名，1-匿名

	public int user_id; // 回帖子人ID
	public int post_id;
	public int reply_id; // 评论下面回评论时的ID

}

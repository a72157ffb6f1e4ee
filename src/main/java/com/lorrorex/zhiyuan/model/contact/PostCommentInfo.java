/*
 * Models one comment: its author, content, counters, and a list of nested replies. Helpers clear,
 * append or remove replies; removal matches on reply_id.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.ArrayList;
import java.util.List;

public class PostCommentInfo extends ContractBase {
	public int comment_id; //评论 ID
	public int user_id; //用户ID
	public UserIcon user_icon; //用户头像
	public String user_name; //用户昵称
	public int sex; //用户性别
	public int role; //0：学生 1：老师 2：科目 3：助理
	public String text_content; //文本内容
	public List<ImageInfo> image_content; //图片内容
	public PostAudioInfo audio_content;  //音频内容，包含路径与时长
	public String province; //省份
	public int anonymous; //是否匿名
	/**
	 * PostCommentData.getPostCommentInfo sets this to Post.ATTRIBUTE_HOT for comments served from
	 * the hot list.
	 */
	public int attribute;
	public int msg_type; //消息类型
	public long post_time; //评论时间
	public int praise_count; //点赞数
	public boolean praised; //是否已赞
	public List<PostReplyInfo> replys; //回复数组
	public int reply_total; //回复总数量
	public int replied_id; // 消息回复id
	public boolean owner;//是否帖子的评论者
	public boolean isAnonymous() {
		return anonymous == Post.ANONYMOUS_TRUE;
	}

	/**
	 * Empties the list but keeps the list object; reply_total is not changed.
	 */
	public void clearAllReplya() {
		if (replys != null) {
			replys.clear();
		}
	}

	/**
	 * Creates the list when first needed and appends every reply without checking for duplicates;
	 * a null list is ignored.
	 */
	public void addReplays(List<PostReplyInfo> list) {
		if (list != null) {
			if (replys == null) {
				replys = new ArrayList<PostReplyInfo>();
			}
			replys.addAll(list);
		}
	}

	/**
	 * Removes only the first reply whose reply_id matches; a null list, a null argument or no
	 * match changes nothing.
	 */
	public void removeReplay(PostReplyInfo postReplyInfo) {
		if (replys == null || postReplyInfo == null) {
			return;
		}
		int index = -1;
		for (int i = 0; i < replys.size(); i++) {
			if (replys.get(i).reply_id == postReplyInfo.reply_id) {
				index = i;
				break;
			}
		}
		if (index >= 0) {
			replys.remove(index);
		}
	}

}

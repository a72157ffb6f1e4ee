/*
 * Models a post: author, content (text, images, audio, cover, vote options), counters and flags
 * from the server, plus fields that exist only on the client for in-progress likes. Identity rests
 * on post_id alone through equals and hashCode, which lets list merges skip reloaded posts.
 * mergeStatus refreshes only the server counters on an existing object. The int constants give the
 * codes used by sex, role, msg_type, option_type, attribute and anonymous.
 */
package com.lorrorex.zhiyuan.model.contact;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 学问返回内容实体类
 * 
 * 
 */
public class Post {
	/**
	 *帖子匿名状态【不匿名】
	 */
	public static final int ANONYMOUS_FALSE = 0;
	/**
	 *帖子匿名状态【匿名】
	 */
	public static final int ANONYMOUS_TRUE = 1;
	
	
	/**
	 * Because an int defaults to 0, a post whose sex is never set reads as MAN, not SEX_UNKOWN.
	 */
	public static final int SEX_UNKOWN = 2;
	public static final int MAN = 0;
	public static final int FEMALE = 1;
	
	public static final int ROLE_STUDENT = 0;
	public static final int ROLE_TEACHER = 1;
	public static final int ROLE_SUBJECT = 2;
	public static final int ROLE_ASSISTANT = 3;

	public static final int MSG_TYPE_POST = 1; //帖子
	public static final int MSG_TYPE_COMMENT = 2; //评论
	public static final int MSG_TYPE_REPLY = 3; //回复
	
	public static final int OPTION_TYPE_SINGLE = 1; //投票单选
	public static final int OPTION_TYPE_MULTIPLE = 2; //投票多选
	
	/**
	 * Values 1 to 5 are the special attributes; isNormalPost treats any other value as a normal
	 * post.
	 */
	public static final int ATTRIBUTE_LATEST = 1; //最新贴属性
	public static final int ATTRIBUTE_HOT = 2; //最热贴属性
	public static final int ATTRIBUTE_TODAY_TOPIC = 3; //今日话题
	public static final int ATTRIBUTE_TOP = 4; //置顶的贴
	public static final int ATTRIBUTE_RULE = 5; //规则
	
	public int post_id; //帖子 ID
	public int user_id; //用户ID
	public String user_name; //用户昵称
	public String subheading; //副标题
	public ImageInfo user_icon; //用户头像
	public int sex; //用户性别
	public int role; //0：学生 1：老师 2：科目 3：助理
	public String title; //标题
	public String text_content; //文本内容
	public String province; //省份
	public List<ImageInfo> image_content; //图片内容
	public PostAudioInfo audio_content;  //音频内容，包含路径与时长
	public Cover cover; //封面
	public int msg_type; //消息类型 1：普通贴 2：评论贴 3：回复
	public int option_type; //选项类型，1：单选 2：多选
	public List<PostOption> options; //贴内选项列表
	public int comment_id; //如果为回复贴，是对应评论(comment)的id
	public int anonymous; //是否匿名
	public int attribute; //贴属性 1：最新（-1:黄 1：白 6：绿【公开课】）2：最热 3：今日话题 4：置顶 5：规则(3||7: 置顶)
	public long post_time; //发贴时间，unix时间轴精确到毫秒
	public int praise_count; //点赞数
	public boolean praised; //是否已赞
	public int commented; //回复的评论数量
	public boolean high_light; //是否为精华帖
	public int scan_count; //阅读数
	public String share_url; //分享链接，里面包含了问题的内容
	public boolean voted;//是否已投票
	/**
	 * Vote counts are placed here on the client rather than read from a single response field.
	 */
	public int[] vote_result;//投票结果信息自己拼
	public String vote_result_url; //结果s页
	public boolean owner;//是否帖子的发帖者
	//操作的中间字段,不需要服务器
	@Expose
	public boolean localPraised; //是否已赞
	@Expose
	public int praiseRequestingCount;
	public boolean followed;
	/**
	 * Two posts with the same post_id are equal even if their content differs, so a reloaded copy
	 * counts as already present.
	 */
	@Override
	public boolean equals(Object o) {
		return this==o || (o!=null && o instanceof Post && post_id == ((Post) o).post_id);
	}
	
	@Override
	public int hashCode() {
		return post_id;
	}

	/**
	 * 是否为匿名
	 * @return boolean 返回类型
	 */
	public boolean isAnonymous() {
		// Only the value 1 counts as anonymous; 0 or any other value does not.
		return anonymous == ANONYMOUS_TRUE;
	}

	/**
	 * 是否为规则
	 * @return boolean 返回类型
	 */
	public boolean isRule() {
		return attribute == ATTRIBUTE_RULE;
	}
	
	/**
	 * For example attribute 0, -1 or 6 gives true, while 1 to 5 give false.
	 */
	public boolean isNormalPost(){
		return  attribute != ATTRIBUTE_LATEST && attribute != ATTRIBUTE_HOT && attribute != ATTRIBUTE_TODAY_TOPIC && attribute != ATTRIBUTE_TOP && attribute != ATTRIBUTE_RULE;
	}

	public ImageInfo getUserIcon() {
		return user_icon;
	}

	public List<ImageInfo> getImageContent() {
		return image_content;
	}

	public PostAudioInfo getAudioContent() {
		return audio_content;
	}

	public boolean getPraised() {
		return praised;
	}

	public String getShareURL() {
		return share_url;
	}

	public List<PostOption> getOptions() {
		return options;
	}

	public int getOptionType() {
		return option_type;
	}

	public long getPostTime() {
		return post_time;
	}

	public int getPraisCount() {
		return praise_count;
	}

	public int getCommented() {
		return commented;
	}

	public int getUserID() {
		return user_id;
	}

	public int getPostID() {
		return post_id;
	}

	public int getMsgType() {
		return msg_type;
	}

	public String getTextContent() {
		return text_content;
	}

	public String getUserName() {
		return user_name;
	}

	public int getRole() {
		return role;
	}

	public int getSex() {
		return sex;
	}

	public int getAttribute() {
		return attribute;
	}

	public int getAnonymous() {
		return anonymous;
	}
	
	public int getPraiseRequestingCount() {
		return praiseRequestingCount;
	}
	
	public void setPraiseRequestingCount(int praiseRequestingCount) {
		this.praiseRequestingCount = praiseRequestingCount;
	}
	
	public boolean isOwner() {
		return owner;
	}
	
	public void setOwner(boolean owner) {
		this.owner = owner;
	}

	/**
	 * 设置是否点赞
	 */
	public void setPraised(boolean praised) {
		this.praised = praised;
	}
	
	/**
	 * 是否本地点赞
	 * @return boolean 返回类型
	 */
	public boolean isLocalPraised() {
		return localPraised;
	}
	
	/**
	 * 设置是否本地点赞
	 */
	public void setLocalPraised(boolean localPraised) {
		this.localPraised = localPraised;
	}

	/**
	 * 是否已投票
	 * @return boolean 返回类型
	 */
	public boolean isVoted() {
		return voted;
	}

	/**
	 * 设置是否已投票
	 */
	public void setVoted(boolean voted) {
		this.voted = voted;
	}

	/**
	 * 获取结果投票链接
	 * @return String 返回类型
	 */
	public String getVoteResultURL() {
		return vote_result_url;
	}

	@Override
	public String toString() {
		// The base part is Object's toString, so the text ends with the class name and hash code.
		return "Course [post_id=" + post_id + ", user_name=" + user_name
				+ ", text_content "+text_content + ", msg_type" + msg_type +"]"
				+ super.toString();
	}

	/**
	 * Copies only praised, praise_count, commented and voted from status. Content, owner,
	 * localPraised and praiseRequestingCount stay as they were, and a null status changes nothing.
	 */
	public void mergeStatus(Post status) {
		if (status != null) {
			this.praised = status.praised;
			this.praise_count = status.praise_count;
			this.commented = status.commented;
			this.voted = status.voted;
		}
	}

	/**
	 * Holds the cover image's size and URL; as an inner class, each instance belongs to an
	 * enclosing Post.
	 */
	public class Cover {
		public int width;
		public int height;
		public String url;
	}
	
}

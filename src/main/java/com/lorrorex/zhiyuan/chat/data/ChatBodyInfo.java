/*
 * Models one chat message by combining local-only state (direction, read flag, private target,
 * history flag) with Gson-exposed wire fields, which toString serializes to JSON. Static factories
 * build outgoing messages: each sets direct to sent and attaches a sender profile built from the
 * signed-in user. A message's kind comes from the pair msg_type and subtype, and the is...
 * predicates classify a message by testing those pairs, so a factory and the predicate meant to
 * match it must agree on both values.
 */
package com.lorrorex.zhiyuan.chat.data;

import com.google.gson.annotations.Expose;
import com.google.gson.GsonBuilder;
import com.lorrorex.zhiyuan.model.contact.ImageInfo;
import com.lorrorex.zhiyuan.model.contact.UserIcon;

public class ChatBodyInfo {
	public static final int	MSG_DIRECT_SEND	= 1;
	public static final int	MSG_DIRECT_RECEIVE	= 2;

	public static final int	MSG_TYPE_TXT	= 0;
	public static final int	MSG_TYPE_IMG	= 1;
	/** 聊天室加入某人 */
	public static final int	MSG_TYPE_JOINED_ROOM	= 2;
	/** 聊天室离开某人 */
	public static final int	MSG_TYPE_LEAVE_ROOM	= 3;

	public static final int	MSG_TYPE_AUDIO	= 4;

	/**
	 * MSG_SUB_TYPE values are compared only against subtype, so sharing a number with a msg_type
	 * constant (3 is also MSG_TYPE_LEAVE_ROOM) causes no clash.
	 */
	public static final int	MSG_TYPE_SYS	= 5;
    /** 教师捉班 消息 **/
    public static final int MSG_SUB_TYPE_CATCH_TEACHER = 3;
	/** 授予，取消管理员消息 **/
	public static final int	MSG_SUB_TYPE_GRANT	= 1;

	/** 送礼物有礼消息 **/
	public static final int	MSG_SUB_TYPE_GIFT	= 5;

	/** 本地系统消息 **/
	public static final int	MSG_SYS_TXT	= -1111;

	@Expose
	public ChatUserProfileInfo userprofile;
	/**
	 * 收到或者发出的消息
	 */
	public int	direct;

	/**
	 * 聊天消息状态，已读
	 */
	public boolean	isRead;

	/**
	 * 私聊
	 */
	public boolean	privateMsg;
	
	/**
	 * Local-only and not exposed to Gson; none of the factories set it, so it stays false on new
	 * messages.
	 */
	public boolean  isHistory;


	/**
	 * 私聊，对方的呢称
	 */
	public String	toName;
    /**
     * 教师昵称 **/
    @Expose
    public String   gift_teacher_name;
	/**
	 * Audio and gift messages from the factories travel as MSG_TYPE_TXT and are told apart only by
	 * subtype.
	 */
	@Expose
	public int	msg_type;
	@Expose
	public int	subtype;
	@Expose
	public String	msg_content;
    @Expose
    public int gift_count;

	/**
	 * Only the image factory sets this, to the current time in milliseconds; every other factory
	 * leaves it at 0.
	 */
	@Expose
	public long	timestamp;

	@Expose
	public UserIcon	msg_image;
    @Expose
    public ImageInfo	gift_image;
	@Expose
	public ChatAudioInfo msg_audio;

	/**
	 * This is the message's own role and is separate from userprofile.role, which isTeacherSendMsg
	 * reads.
	 */
	@Expose
	public int	role;

	@Expose
	public String chatname;


	public static ChatBodyInfo createTxtMsg(String content, boolean isPrivate, String toName) {
		ChatBodyInfo chatBodyInfo = new ChatBodyInfo();
		chatBodyInfo.msg_content = content;
		chatBodyInfo.msg_type = MSG_TYPE_TXT;
		chatBodyInfo.direct = MSG_DIRECT_SEND;
		chatBodyInfo.userprofile = ChatUserProfileInfo.createNewUserProfile();

		// When isPrivate is false, toName is ignored, so public messages keep privateMsg false and
		// toName null; the other factories that take isPrivate follow the same rule.
		if (isPrivate) {
			chatBodyInfo.privateMsg = true;
			chatBodyInfo.toName = toName;
		}
		return chatBodyInfo;
	}

	public static ChatBodyInfo crreateImageMsg(UserIcon icon, boolean isPrivate, String toName) {
		ChatBodyInfo chatBodyInfo = new ChatBodyInfo();
		chatBodyInfo.msg_image = icon;
		chatBodyInfo.msg_type = MSG_TYPE_IMG;
        chatBodyInfo.timestamp = System.currentTimeMillis();
		chatBodyInfo.direct = MSG_DIRECT_SEND;
		chatBodyInfo.userprofile = ChatUserProfileInfo.createNewUserProfile();
		if (isPrivate) {
			chatBodyInfo.privateMsg = true;
			chatBodyInfo.toName = toName;
		}
		return chatBodyInfo;
	}

	public static ChatBodyInfo createAudioMsg(ChatAudioInfo audio, boolean isPrivate, String toName) {
		ChatBodyInfo chatBodyInfo = new ChatBodyInfo();
		chatBodyInfo.msg_audio = audio;
		// Sent as type TXT with subtype 4 and a fixed placeholder in msg_content, so a client that
		// treats it as plain text shows the placeholder; isUserMessage is true for it.
		chatBodyInfo.msg_type = MSG_TYPE_TXT;
        chatBodyInfo.subtype = MSG_TYPE_AUDIO;
		chatBodyInfo.direct = MSG_DIRECT_SEND;
        chatBodyInfo.msg_content = "新品种消息，升级新版本才能体验哦！";
		chatBodyInfo.userprofile = ChatUserProfileInfo.createNewUserProfile();
		if (isPrivate) {
            chatBodyInfo.privateMsg = true;
            chatBodyInfo.toName = toName;
		}
		return chatBodyInfo;
	}

	/**
	 * Takes no private option and is the only factory that fills chatname.
	 */
	public static ChatBodyInfo createGranteMsg(String content, String name) {
		ChatBodyInfo chatBodyInfo = new ChatBodyInfo();
		chatBodyInfo.msg_content = content;
		chatBodyInfo.msg_type = MSG_TYPE_SYS;
		chatBodyInfo.direct = MSG_DIRECT_SEND;
        chatBodyInfo.subtype = MSG_SUB_TYPE_GRANT;
        chatBodyInfo.chatname = name;
		chatBodyInfo.userprofile = ChatUserProfileInfo.createNewUserProfile();
		return chatBodyInfo;
	}

    public static ChatBodyInfo createCatchTeacherMsg(String content, boolean isPrivate, String toName) {
        ChatBodyInfo chatBodyInfo = new ChatBodyInfo();
        chatBodyInfo.msg_content = content;
        chatBodyInfo.msg_type = MSG_TYPE_SYS;
        chatBodyInfo.direct = MSG_DIRECT_SEND;
        chatBodyInfo.subtype = MSG_SUB_TYPE_CATCH_TEACHER;
        chatBodyInfo.userprofile = ChatUserProfileInfo.createNewUserProfile();
        if (isPrivate) {
            chatBodyInfo.privateMsg = true;
            chatBodyInfo.toName = toName;
        }
        return chatBodyInfo;
    }
    /**
     * Gift messages are TXT with subtype 5, which isGiftMsg matches; isGrantMsg matches subtype 5
     * only under MSG_TYPE_SYS, so it is false for messages from this factory.
     */
    public static ChatBodyInfo createSendGiftMsg(String content, boolean isPrivate, String toName, int giftCount, ImageInfo giftImage, String giftTeacherName) {
        ChatBodyInfo chatBodyInfo = new ChatBodyInfo();
        chatBodyInfo.msg_content = content;
        chatBodyInfo.msg_type = MSG_TYPE_TXT;
        chatBodyInfo.direct = MSG_DIRECT_SEND;
        chatBodyInfo.subtype = MSG_SUB_TYPE_GIFT;
        chatBodyInfo.gift_count = giftCount;
        chatBodyInfo.gift_image = giftImage;
        chatBodyInfo.gift_teacher_name = giftTeacherName;
        chatBodyInfo.userprofile = ChatUserProfileInfo.createNewUserProfile();
        if (isPrivate) {
            chatBodyInfo.privateMsg = true;
            chatBodyInfo.toName = toName;
        }
        return chatBodyInfo;
    }
	/**
	 * Looks only at msg_type, so audio and gift messages built by the factories also count as user
	 * messages.
	 */
	public boolean isUserMessage() {
		return msg_type == MSG_TYPE_TXT || msg_type == MSG_TYPE_IMG;
	}

	public boolean isJoinedRoomMsg() {
		return msg_type == MSG_TYPE_JOINED_ROOM;
	}

	/**
	 * System means joined-room, the local MSG_SYS_TXT, or MSG_TYPE_SYS with the catch-teacher or
	 * grant subtype; MSG_TYPE_SYS with subtype 5, and leave-room messages, return false.
	 */
	public boolean isSystemMsg() {
		if (msg_type == MSG_TYPE_JOINED_ROOM) {
			return true;
		} else if (msg_type == MSG_SYS_TXT) {
			return true;
		} else if (msg_type == MSG_TYPE_SYS) {
            if (subtype == MSG_SUB_TYPE_CATCH_TEACHER) {
                return true;
            }
			if (subtype == MSG_SUB_TYPE_GRANT) {
				return true;
			}
    		return false;
		}

		return false;
	}

    public boolean isCatchTeacherMsg() {
        if (msg_type == MSG_TYPE_SYS && subtype == MSG_SUB_TYPE_CATCH_TEACHER) {
            return true;
        }
        return false;
    }

	public boolean isGranedAdminMsg() {
		if (msg_type == MSG_TYPE_SYS && subtype == MSG_SUB_TYPE_GRANT) {
			return true;
		}
		return false;
	}

    public boolean isGrantMsg() {
        if (msg_type == MSG_TYPE_SYS && subtype == MSG_SUB_TYPE_GIFT) {
            return true;
        }
        return false;
    }
    public boolean isGiftMsg() {
        if (msg_type == MSG_TYPE_TXT && subtype == MSG_SUB_TYPE_GIFT) {
            return true;
        }
        return false;
    }
	/**
	 * Checks the sender profile's role, not this message's role field; a null profile gives false.
	 */
	public boolean isTeacherSendMsg() {
		if (userprofile != null && userprofile.isRoleTeacher()) {
			return true;
		}
		
		return false;
	}

	@Override
    public String toString() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }
}

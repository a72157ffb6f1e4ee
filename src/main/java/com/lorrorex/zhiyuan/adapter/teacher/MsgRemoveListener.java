package com.lorrorex.zhiyuan.adapter.teacher;

import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;

/**
 * 
 * 删除某条消息的接口监听器
 * 
 */
public interface MsgRemoveListener {

	/**
	 * 删除某条消息时的回调
	 * 
	 * @param msg
	 */
	void onMessageRemoved(TeacherMsgBean msg);
}

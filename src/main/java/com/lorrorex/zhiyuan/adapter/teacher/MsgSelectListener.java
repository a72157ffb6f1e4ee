/*
 * Declares one callback that receives the selected teacher message.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;

public interface MsgSelectListener {
	/**
	 * 点击某条消息时的回调
	 * 
	 * @param msg
	 */
	void onMessageSelected(TeacherMsgBean msg);
}

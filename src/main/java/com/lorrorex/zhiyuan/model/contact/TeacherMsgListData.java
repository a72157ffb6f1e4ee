package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

/**
 * 
 * 消息对象
 * 
 */
public class TeacherMsgListData extends ContractBase {
	public int msg_total;//未读消息总数
	public List<TeacherMsgBean> msgs;
	
	/**
	 * Unread total from the server, not the number of loaded msgs.
	 */
	public int getTotalCount() {
		return msg_total;
	}
	
	public void clear() {
		if (msgs != null) {
			msgs.clear();
		}
	}
	
	/**
	 * TeacherMsgBean keeps Object equals, so only the same instance is skipped. An empty own list
	 * adopts the incoming one.
	 */
	public void addMore(TeacherMsgListData MsgLstData) {
		if (null != MsgLstData) {
			if (msgs != null && msgs.size() != 0) {
				for (TeacherMsgBean cmntInfo : MsgLstData.msgs) {
					if (!msgs.contains(cmntInfo)) msgs.add(cmntInfo);
				}
			} else {
				msgs = MsgLstData.msgs;
			}
		}
	}
	
	public List<TeacherMsgBean> getMsg_lst() {
		return msgs;
	}
	
	public int getCurrentSize() {
		return msgs == null ? 0 : msgs.size();
	}
}

/*
 * Handles the reply to marking one message read. Only a non-null response that handleStatus
 * returns false for and that reports success changes anything. Such a response sets the bean's
 * read state to 1 and scrolls the list to that message.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

class MarkReadResponseListener implements Response.Listener {
	
	final TeacherMsgListActvity activity;
	
	final TeacherMsgBean msgBean;
	
	MarkReadResponseListener(TeacherMsgListActvity actvity, TeacherMsgBean msgBean) {
		this.activity = actvity;
		this.msgBean = msgBean;
	}

	public void handleMarkRead(ContractBase response) {
		if (response != null) {
			if (!CommonResponseHandler.handleStatus(activity, response.status, response.error_info)) {
				if (response.isSeccuss()) {
					// Any other outcome leaves the read state unchanged and does not scroll.
					msgBean.msg_readstate = 1;
					activity.scrollToMsg(msgBean.msg_id);
				}
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		handleMarkRead((ContractBase) response);
	}
};

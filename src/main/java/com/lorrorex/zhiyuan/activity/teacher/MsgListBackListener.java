/*
 * Handles the message list's head bar. The back button cancels and finishes the activity through
 * cancelAndFinish, and any other button is ignored.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import com.lorrorex.zhiyuan.view.widget.HeadBarButton;
import com.lorrorex.zhiyuan.view.widget.OnHeadBarClickListener;

class MsgListBackListener implements OnHeadBarClickListener {

	final TeacherMsgListActvity activity;

	MsgListBackListener(TeacherMsgListActvity actvity) {
		this.activity = actvity;
	}

	@Override
	public void onHeadBarClick(HeadBarButton buttonID) {
		switch (buttonID) {
		case Back:
			activity.cancelAndFinish();
			break;
		default:
			break;
		}
	}

}

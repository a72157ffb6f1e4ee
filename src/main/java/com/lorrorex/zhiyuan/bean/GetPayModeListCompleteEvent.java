/*
 * Reports a success flag that build fixes and getSuccess reads back, since the field is private.
 */
package com.lorrorex.zhiyuan.bean;

public class GetPayModeListCompleteEvent extends BaseEvent {
	private boolean isSuccess;

	public static GetPayModeListCompleteEvent build(boolean isSuccess) {
		GetPayModeListCompleteEvent event = new GetPayModeListCompleteEvent();
		event.isSuccess = isSuccess;
		return event;
	}

	public boolean getSuccess() {
		return isSuccess;
	}

}

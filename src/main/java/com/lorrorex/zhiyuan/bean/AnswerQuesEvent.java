/*
 * Wraps one success flag set by the factory; unlike the sibling events, it does not extend
 * BaseEvent.
 */
package com.lorrorex.zhiyuan.bean;

public class AnswerQuesEvent {
	public boolean isSuccess;

	public static AnswerQuesEvent build(boolean isSuccess) {
		AnswerQuesEvent event = new AnswerQuesEvent();
		event.isSuccess = isSuccess;
		return event;
	}

}

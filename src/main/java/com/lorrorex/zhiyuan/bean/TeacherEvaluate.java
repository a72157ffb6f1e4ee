/*
 * Event with one isEvaluate flag set by build; no event key or teacher id is included.
 */
package com.lorrorex.zhiyuan.bean;

/**
 * 老师是否评价过
 *
 */
public class TeacherEvaluate extends BaseEvent {

	public boolean isEvaluate;

	public static TeacherEvaluate build(boolean isEvaluate) {
		TeacherEvaluate followedEvent = new TeacherEvaluate();
		followedEvent.isEvaluate = isEvaluate;
		return followedEvent;
	}
}

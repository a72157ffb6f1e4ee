/*
 * Carries either a CollegeDay result or an Exception: build fills only collegeDay and buildError
 * fills only error, so receivers can tell success from failure by which field is non-null.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.CollegeDay;

public class CollegeCountDownEvent extends BaseEvent {
	public CollegeDay collegeDay;
	public Exception error;

	public static CollegeCountDownEvent build(CollegeDay collegeDay) {
		CollegeCountDownEvent event = new CollegeCountDownEvent();
		event.collegeDay = collegeDay;
		return event;
	}

	public static CollegeCountDownEvent buildError(Exception error) {
		CollegeCountDownEvent event = new CollegeCountDownEvent();
		event.error = error;
		return event;
	}
}

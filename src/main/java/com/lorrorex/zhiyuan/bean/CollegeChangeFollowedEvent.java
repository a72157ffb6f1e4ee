/*
 * Reports a College together with its new followed state; build sets both fields on a fresh
 * instance, and listeners read them directly.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.College;

public class CollegeChangeFollowedEvent extends BaseEvent {
	public College college;
	public boolean followed;

	public static CollegeChangeFollowedEvent build(College college, boolean followed) {
		CollegeChangeFollowedEvent event = new CollegeChangeFollowedEvent();
		event.college = college;
		event.followed = followed;
		return event;
	}
}

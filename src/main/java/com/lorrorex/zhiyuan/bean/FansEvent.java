/*
 * Pairs a UserProfile with a FansEventType action. The fields are private, set only through the
 * constructor or build, and read through getters, so an event never changes once it is made.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.UserProfile;

public class FansEvent extends BaseEvent {

	public enum FansEventType {
		TLAK, KICK, BANUSER, GRANTED, REVOKED
	}

	private FansEventType type;

	private UserProfile fans;

	public FansEvent(UserProfile fans, FansEventType type) {
		this.type = type;
		this.fans = fans;
	}

	public static FansEvent build(UserProfile fans, FansEventType type) {
		return new FansEvent(fans, type);
	}

	public UserProfile getFans() {
		return fans;
	}

	public FansEventType getType() {
		return type;
	}
}

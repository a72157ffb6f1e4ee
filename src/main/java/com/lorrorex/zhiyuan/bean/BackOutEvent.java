/*
 * Pairs a nullable Boolean out flag with a tag string, both set through the static build factory.
 */
package com.lorrorex.zhiyuan.bean;

public class BackOutEvent extends BaseEvent {
	public Boolean isOut;
	public String tag;

	public static BackOutEvent build(Boolean isOut, String tag) {
		BackOutEvent event = new BackOutEvent();
		event.isOut = isOut;
		event.tag = tag;
		return event;
	}
}

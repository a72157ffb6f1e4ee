/*
 * Carries a list of HistoryTag items, set in one step by the static build factory.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.HistoryTag;

import java.util.List;

public class HistoryEvent extends BaseEvent {
	public List<HistoryTag> data;

	public static HistoryEvent build(List<HistoryTag> data) {
		HistoryEvent event = new HistoryEvent();
		event.data = data;
		return event;
	}
}

/*
 * Event posted when a model finishes a load; build sets the eventKey inherited from BaseEvent and
 * the LoadDataType stage, so subscribers can filter by key and by stage.
 */
package com.lorrorex.zhiyuan.model.base;

import com.lorrorex.zhiyuan.bean.BaseEvent;

public class LoadDataCompletedEvent extends BaseEvent {
	private LoadDataType type;

	public static LoadDataCompletedEvent build(String eventKey, LoadDataType type) {
		LoadDataCompletedEvent event = new LoadDataCompletedEvent();
		event.eventKey = eventKey;
		event.type = type;
		return event;
	}

	public LoadDataType getType() {
		return type;
	}

	public void setType(LoadDataType type) {
		this.type = type;
	}

}

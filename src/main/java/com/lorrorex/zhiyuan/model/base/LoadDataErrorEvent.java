/*
 * Event for a failed load: build sets the inherited eventKey, the stage that failed and the
 * exception the model received, which on network paths is the VolleyError from the error listener.
 */
package com.lorrorex.zhiyuan.model.base;

import com.lorrorex.zhiyuan.bean.BaseEvent;

public class LoadDataErrorEvent extends BaseEvent {
	private LoadDataType type;
	private Exception error;

	public static LoadDataErrorEvent build(String eventKey, LoadDataType type, Exception exception) {
		LoadDataErrorEvent event = new LoadDataErrorEvent();
		event.eventKey = eventKey;
		event.type = type;
		event.error = exception;
		return event;
	}

	public Exception getError() {
		return error;
	}

	public LoadDataType getType() {
		return type;
	}

	public void setError(Exception error) {
		this.error = error;
	}

	public void setType(LoadDataType type) {
		this.type = type;
	}

}

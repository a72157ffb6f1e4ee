/*
 * Carries a list of photo strings tagged with an event key, filled in one step by the static build
 * factory.
 */
package com.lorrorex.zhiyuan.bean;

import java.util.List;

public class AlbumPhotoSelectEvent extends BaseEvent {
	public List<String> photos;

	public static AlbumPhotoSelectEvent build(String eventKey, List<String> photos) {
		AlbumPhotoSelectEvent event = new AlbumPhotoSelectEvent();
		event.eventKey = eventKey;
		event.photos = photos;
		return event;
	}
}

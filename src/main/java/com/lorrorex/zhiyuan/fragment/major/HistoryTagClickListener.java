/*
 * Tag click handler for the search history list. It posts a TagClickEvent with type 2 and the
 * tag's text on the default EventBus, and the reaction is left to subscribers.
 */
package com.lorrorex.zhiyuan.fragment.major;

import com.lorrorex.zhiyuan.fragment.fourmodule.TagClickEvent;
import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagClickListener;

import de.greenrobot.event.EventBus;

class HistoryTagClickListener implements TagClickListener {

	final HotSearchMajorFragment fragment;

	HistoryTagClickListener(HotSearchMajorFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onTagClick(Tag tag, int position) {
		if (tag != null) {
			EventBus bus = EventBus.getDefault();
			new TagClickEvent();
			bus.post(TagClickEvent.create(2, tag.text));
		}
	}
}

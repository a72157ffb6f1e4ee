/*
 * Tag click handler for the hot majors list. It posts the same TagClickEvent as the history
 * handler, type 2 plus the tag text, so subscribers cannot tell which list was tapped.
 */
package com.lorrorex.zhiyuan.fragment.major;

import com.lorrorex.zhiyuan.fragment.fourmodule.TagClickEvent;
import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagClickListener;

import de.greenrobot.event.EventBus;

class HotTagClickListener implements TagClickListener {
	final HotSearchMajorFragment fragment;

	HotTagClickListener(HotSearchMajorFragment fragment){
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

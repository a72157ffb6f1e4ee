/*
 * Posts a TagClickEvent built from the tapped tag's text to the default EventBus. It sends the
 * same event, with the same first argument, as the hot-search tag click handler.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagClickListener;

import de.greenrobot.event.EventBus;

import com.lorrorex.zhiyuan.fragment.fourmodule.TagClickEvent;

class HotSearchTagSelectListener implements TagClickListener{
    final HotSearchCollegeFragment fragment;
    HotSearchTagSelectListener(HotSearchCollegeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTagClick(Tag tag, int index) {
        // Nothing is posted for a null tag, and the index argument is not used.
        if (tag != null) {
            EventBus bus = EventBus.getDefault();
            new TagClickEvent();
            bus.post(TagClickEvent.create(1, tag.text));
        }
    }
}

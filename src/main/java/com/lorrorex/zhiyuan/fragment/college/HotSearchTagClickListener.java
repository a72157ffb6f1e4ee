/*
 * Turns a tap on a hot-search tag into a TagClickEvent carrying the tag's text. The event is
 * posted on the default EventBus, where any registered subscriber receives it. The fragment
 * reference is stored but not read here.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagClickListener;

import de.greenrobot.event.EventBus;

import com.lorrorex.zhiyuan.fragment.fourmodule.TagClickEvent;

class HotSearchTagClickListener implements TagClickListener{
    final HotSearchCollegeFragment fragment;
    HotSearchTagClickListener(HotSearchCollegeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onTagClick(Tag tag, int index) {
        // A null tag posts nothing, so subscribers never get an event without text.
        if (tag != null) {
            EventBus bus = EventBus.getDefault();
            new TagClickEvent();
            bus.post(TagClickEvent.create(1, tag.text));
        }
    }
}

/*
 * Click listener for the hot-college tag view: a tap posts a TagClickEvent of type 1 carrying the
 * tag's text to the default EventBus.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagClickListener;

import de.greenrobot.event.EventBus;

class CollegeTagClickListener implements TagClickListener {
    final HotSearchFragment hotSearchFragment;

    CollegeTagClickListener(HotSearchFragment fragment) {
        hotSearchFragment = fragment;
    }

    @Override
    public void onTagClick(Tag tag, int position) {
        // A null tag posts nothing.
        if (tag != null) {
            EventBus.getDefault().post(new TagClickEvent().create(1, tag.text));
        }
    }
}

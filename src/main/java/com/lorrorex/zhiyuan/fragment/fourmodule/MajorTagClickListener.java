/*
 * Click listener for the hot-major tag view: a tap posts a TagClickEvent of type 2 carrying the
 * tag's text to the default EventBus.
 */
package com.lorrorex.zhiyuan.fragment.fourmodule;

import com.zsz.volunteerlibrary.tagview.Tag;
import com.zsz.volunteerlibrary.tagview.TagClickListener;

import de.greenrobot.event.EventBus;

class MajorTagClickListener implements TagClickListener {
    final HotSearchFragment hotSearchFragment;

    MajorTagClickListener(HotSearchFragment fragment) {
        hotSearchFragment = fragment;
    }

    @Override
    public void onTagClick(Tag tag, int position) {
        // A null tag posts nothing.
        if (tag != null) {
            EventBus.getDefault().post(new TagClickEvent().create(2, tag.text));
        }
    }
}

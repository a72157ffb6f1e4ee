/*
 * TagView.rebuild gives one to each tag view, holding the index that view was built at. On a tap,
 * it looks the tag up in the current list and passes it on only if a listener is set and the list
 * still reaches that index.
 */
package com.zsz.volunteerlibrary.tagview;

import android.view.View;

/**
 * Reports a tapped tag and its position to the TagView's listener.
 */
class TagItemClickListener implements View.OnClickListener {

    final TagView view;
    final int position;

    TagItemClickListener(TagView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null && position < view.tags.size()) {
            view.listener.onTagClick(view.tags.get(position), position);
        }
    }
}

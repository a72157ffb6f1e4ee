/*
 * TagItemClickListener calls it with the tag at that index of TagView's list.
 */
package com.zsz.volunteerlibrary.tagview;

/**
 * Told which tag was tapped, with its position.
 */
public interface TagClickListener {

    void onTagClick(Tag tag, int position);
}

/*
 * Adds only a constructor that passes the id and name on to TagItem.
 */
package com.zsz.volunteerlibrary.tagview;

/**
 * The same data as TagItem under the name HotSearchFragment uses.
 */
public class TagData extends TagItem {

    public TagData(String id, String name) {
        super(id, name);
    }
}

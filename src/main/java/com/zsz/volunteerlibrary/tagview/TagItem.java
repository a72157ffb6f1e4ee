/*
 * Holds two immutable strings. getType returns the same value as getId, and getText the same as
 * getName, so either pair of names reads them.
 */
package com.zsz.volunteerlibrary.tagview;

/**
 * A tag's data: an id (also its type) and its name (also its text).
 */
public class TagItem {

    private final String id;
    private final String name;

    public TagItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return id;
    }

    public String getText() {
        return name;
    }
}

/*
 * Holds a tag's text and styling as public fields that TagView reads while building the tag's
 * view. Most styles exist twice with the same default, and the package-private accessors below
 * pick one field of each pair. id and type are plain values with getters and setters.
 */
package com.zsz.volunteerlibrary.tagview;

/**
 * One tag of a TagView. Callers style it under either of two sets of names (layoutColor or
 * backgroundColor, textColor or tagTextColor, ...): TagView uses whichever was changed from its
 * default.
 */
public class Tag {

    public static final int DEFAULT_LAYOUT_COLOR = 0xFFEEEEEE;
    public static final int DEFAULT_BORDER_COLOR = 0x00000000;
    public static final int DEFAULT_TEXT_COLOR = 0xFF666666;
    public static final float DEFAULT_TEXT_SIZE = 13f;
    public static final float DEFAULT_RADIUS = 4f;

    public String text;
    public int id;
    public int type;
    public boolean deletable;
    public boolean isDeletable;
    public boolean clickable = true;
    public float radius = DEFAULT_RADIUS;
    public float cornerRadius = DEFAULT_RADIUS;
    public int layoutColor = DEFAULT_LAYOUT_COLOR;
    public int backgroundColor = DEFAULT_LAYOUT_COLOR;
    /**
     * Fill of the pressed state; unlike the other styles, it has no twin.
     */
    public int layoutColorPress = DEFAULT_LAYOUT_COLOR;
    public int layoutBorderColor = DEFAULT_BORDER_COLOR;
    public int borderColor = DEFAULT_BORDER_COLOR;
    /**
     * Border width in dp; at 0, TagView.shape draws a border only if a border color differs from
     * the default.
     */
    public float layoutBorderSize;
    public int textColor = DEFAULT_TEXT_COLOR;
    public int tagTextColor = DEFAULT_TEXT_COLOR;
    public float textSize = DEFAULT_TEXT_SIZE;
    public float tagTextSize = DEFAULT_TEXT_SIZE;

    public Tag(String text) {
        this.text = text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The first field wins once it differs from its default. With backgroundColor set and
     * layoutColor untouched, the fill is backgroundColor; with both set, it is layoutColor.
     * Setting the first field back to its default value hands the choice to the second.
     */
    int fillColor() {
        return layoutColor != DEFAULT_LAYOUT_COLOR ? layoutColor : backgroundColor;
    }

    int strokeColor() {
        return layoutBorderColor != DEFAULT_BORDER_COLOR ? layoutBorderColor : borderColor;
    }

    int labelColor() {
        return tagTextColor != DEFAULT_TEXT_COLOR ? tagTextColor : textColor;
    }

    float labelSize() {
        return tagTextSize != DEFAULT_TEXT_SIZE ? tagTextSize : textSize;
    }

    float cornerRadius() {
        return radius != DEFAULT_RADIUS ? radius : cornerRadius;
    }
}

/*
 * Plain settings holder that SwipeMenuItemLayout reads once, when it builds the button.
 */
package com.lorrorex.zhiyuan.view.widget.swipemenu;

import android.content.Context;

/**
 * One button of a swipe menu: a background colour, a width in px and a title.
 */
public class SwipeMenuItem {

    private final Context context;
    /**
     * 0 means no background is set on the button.
     */
    private int backgroundColorRes;
    /**
     * Defaults to 0; the widths of all items add up to the menu width.
     */
    private int width;
    private String title;
    /**
     * A colour value, passed as is to setTextColor; defaults to 0.
     */
    private int titleColor;
    /**
     * 15 sp unless changed.
     */
    private int titleSize = 15;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A colour resource.
     */
    public void setBackground(int colorRes) {
        backgroundColorRes = colorRes;
    }

    public int getBackground() {
        return backgroundColorRes;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * In sp.
     */
    public void setTitleSize(int size) {
        titleSize = size;
    }

    public int getTitleSize() {
        return titleSize;
    }
}

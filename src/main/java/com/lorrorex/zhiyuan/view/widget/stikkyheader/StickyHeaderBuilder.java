/*
 * Collects a scroll view, a header and a minimum height, then build creates the StickyHeaderView,
 * which registers itself on both views. setHeader must be called before build.
 */
package com.lorrorex.zhiyuan.view.widget.stikkyheader;

import android.view.View;
import android.widget.ScrollView;

/**
 * Builds a StickyHeaderView: a header over a ScrollView that scrolls away with the content until
 * only its minimum height is left.
 */
public class StickyHeaderBuilder {

    private final ScrollView scrollView;
    private View header;
    /**
     * Used only when no dimen resource is set.
     */
    private int minHeight;
    private int minHeightRes;

    private StickyHeaderBuilder(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public static StickyHeaderBuilder stickTo(ScrollView scrollView) {
        return new StickyHeaderBuilder(scrollView);
    }

    /**
     * Another name for stickTo.
     */
    public static StickyHeaderBuilder forScrollView(ScrollView scrollView) {
        return stickTo(scrollView);
    }

    public StickyHeaderBuilder setHeader(View header) {
        this.header = header;
        return this;
    }

    /**
     * In px.
     */
    public StickyHeaderBuilder setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    /**
     * A dimen resource.
     */
    public StickyHeaderBuilder setMinHeightRes(int dimenRes) {
        this.minHeightRes = dimenRes;
        return this;
    }

    public StickyHeaderView build() {
        // A dimen resource, when set, wins over a px value; with neither set the minimum is 0 and
        // the header can scroll fully away.
        int min = minHeightRes != 0 ? scrollView.getResources().getDimensionPixelSize(minHeightRes) : minHeight;
        return new StickyHeaderView(scrollView, header, min);
    }
}

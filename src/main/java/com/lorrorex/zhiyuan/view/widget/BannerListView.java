/*
 * Puts its own BannerScrollListener on the list at construction and only stores a listener passed
 * in by a caller. That one internal listener therefore sees every scroll event and can forward it
 * to scrollListener, report the banner to scrollStateListener and ask loadMoreCallback for more.
 * The three fields are package-visible for that listener.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list with a banner as its first row: tells a ScrollStateListener when the banner slides in or
 * out, and asks a LoadMoreCallback for more at the end.
 */
public class BannerListView extends ListView {

    LoadMoreCallback loadMoreCallback;
    AbsListView.OnScrollListener scrollListener;
    ScrollStateListener scrollStateListener;

    public BannerListView(Context context) {
        super(context);
        init();
    }

    public BannerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Calls the superclass directly because the override below only stores its argument;
        // calling it here would never install the internal listener.
        super.setOnScrollListener(new BannerScrollListener(this));
    }

    /**
     * The outer listener still gets every scroll event.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Installing l with super instead would replace the internal listener and end the banner
        // and load-more reports.
        scrollListener = l;
    }

    public void setLoadMoreCallback(LoadMoreCallback callback) {
        loadMoreCallback = callback;
    }

    public void setScrollStateListener(ScrollStateListener listener) {
        scrollStateListener = listener;
    }
}

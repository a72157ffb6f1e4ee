/*
 * Both constructors turn on auto-measure, which lets RecyclerView measure wrap_content by laying
 * out its children instead of taking the size from the parent alone.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that wraps its content, so a RecyclerView inside a scroll view shows all
 * of its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}

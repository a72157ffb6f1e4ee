/*
 * Same as InScrollListView: a subclass of CustListView whose constructors only pass on their
 * arguments, so it adds no behaviour of its own.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list inside a scroll view: measures all of its rows, as CustListView does.
 */
public class NoScrollListView extends CustListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

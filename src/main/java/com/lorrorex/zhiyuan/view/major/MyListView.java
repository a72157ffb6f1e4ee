/*
 * A CustListView with no behavior of its own; each constructor passes its arguments straight to
 * the matching CustListView constructor.
 */
package com.lorrorex.zhiyuan.view.major;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrorex.zhiyuan.view.widget.CustListView;

/**
 * 嵌在ScrollView中的列表，按全部行的高度测量（同CustListView）
 */
public class MyListView extends CustListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

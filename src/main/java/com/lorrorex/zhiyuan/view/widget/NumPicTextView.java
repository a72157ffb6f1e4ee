/*
 * A plain TextView plus setNumber, which writes the integer in decimal, e.g. 12 becomes "12" and
 * -3 becomes "-3", with no limit or formatting.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a count.
 */
public class NumPicTextView extends TextView {

    public NumPicTextView(Context context) {
        super(context);
    }

    public NumPicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumPicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
    }
}

/*
 * A centred 15 sp label that recolours itself in setSelected, so callers change only the selected
 * state and never the colour.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One title of TitleTabIndicator; index is its position, and the selected tab is drawn in the
 * accent colour.
 */
public class MyTitleTabView extends TextView {

    /**
     * Public and assigned from outside; getIndex only reads it.
     */
    public int index;

    public MyTitleTabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Runs the override once, so a new tab starts with the unselected colour.
        setSelected(false);
    }

    public int getIndex() {
        return index;
    }

    public void setData(CharSequence title) {
        setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.rgb(0x02, 0x77, 0xfb) : Color.rgb(0x66, 0x66, 0x66));
    }
}

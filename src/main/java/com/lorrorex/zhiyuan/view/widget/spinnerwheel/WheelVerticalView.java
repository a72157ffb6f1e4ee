/*
 * Adds no behaviour to AbstractWheel; it only supplies the three standard View constructors, so
 * the wheel can be built from code or inflated from layout XML.
 */
package com.lorrorex.zhiyuan.view.widget.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical picker wheel used in the app's wheel dialogs.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

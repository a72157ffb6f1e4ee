/*
 * A CircleImageView whose touch handling can be switched off. While it is off, onTouchEvent
 * returns false without running the normal handling, so the event is not consumed and can go to
 * the views behind it.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round avatar image. setEnableTouch(false) lets touches pass through to the row behind it.
 */
public class CircularImage extends CircleImageView {

    private boolean touchEnabled = true;

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableTouch(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits: while disabled the superclass is never called, so there is no press
        // state or click at all.
        return touchEnabled && super.onTouchEvent(event);
    }
}

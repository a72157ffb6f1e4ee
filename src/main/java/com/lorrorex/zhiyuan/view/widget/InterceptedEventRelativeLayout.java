/*
 * Lets a caller switch at any time between normal touch dispatch and taking every touch away from
 * the children.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A container that, while interceptEvent is on, keeps every touch for itself (its own touch
 * listener) instead of its children.
 */
public class InterceptedEventRelativeLayout extends RelativeLayout {

    /**
     * False by default, so the layout acts as a plain RelativeLayout until setInterceptEvent(true)
     * is called.
     */
    private boolean interceptEvent;

    public InterceptedEventRelativeLayout(Context context) {
        super(context);
    }

    public InterceptedEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptedEventRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterceptEvent(boolean intercept) {
        interceptEvent = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When on, returning true takes the gesture, and children get a cancel for any touch
        // already under way; when off, the RelativeLayout decision stands.
        return interceptEvent || super.onInterceptTouchEvent(ev);
    }
}

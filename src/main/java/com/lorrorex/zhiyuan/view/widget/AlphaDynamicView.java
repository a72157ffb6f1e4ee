/*
 * Draws a translucent white rectangle whose top edge moves from the bottom of the view to the top
 * over one second. startAnimation creates the rect at zero height and starts a ValueAnimator.
 * RectTopUpdateListener and AnimatingFlagListener, both holding this view, work on the
 * package-visible rect and animating fields. onDraw paints the rect whenever one exists.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A translucent layer that rises from the bottom of the view to the top.
 */
public class AlphaDynamicView extends View {

    private final Paint paint = new Paint();
    Rect rect;
    boolean animating;

    public AlphaDynamicView(Context context) {
        super(context);
        init();
    }

    public AlphaDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphaDynamicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // White with partial alpha, so whatever lies under the view shows through.
        paint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
    }

    /**
     * Does nothing while a rise is still running or before the view has a size.
     */
    public void startAnimation() {
        if (animating || getHeight() == 0) {
            return;
        }
        // Starts empty at the bottom edge, with top equal to bottom.
        rect = new Rect(0, getHeight(), getWidth(), getHeight());
        // Example: for a height of 200 the values run from 200 to 0 over 1000 ms, and each value
        // is handed to RectTopUpdateListener.
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), 0);
        animator.setDuration(1000);
        animator.addUpdateListener(new RectTopUpdateListener(this));
        animator.addListener(new AnimatingFlagListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null until the first startAnimation, so nothing is drawn before it.
        if (rect != null) {
            canvas.drawRect(rect, paint);
        }
    }
}

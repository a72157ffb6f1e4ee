/*
 * Draws two halves of the view: a fixed left half and a right bar whose width follows a 0..1
 * progress. Progress comes either from the pull header through setTurningProgress, which stops any
 * running loop first, or from an endless 800 ms animator started by startTurning, whose
 * TurningUpdateListener calls updateProgress. Detaching cancels the loop so the animator no longer
 * drives a view that is gone.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-header animation: a page that folds over as the list is pulled, and keeps turning while a
 * refresh runs.
 */
public class PageTurningView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator turning;

    public PageTurningView(Context context) {
        super(context);
    }

    public PageTurningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageTurningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The header passes its pull progress, negative while the header is still partly hidden; only
     * its size counts.
     */
    public void setTurningProgress(float progress) {
        stopTurning();
        // Only the size counts and it is capped at 1: -0.3 and 0.3 both give 0.3, and 1.7 gives 1.
        this.progress = Math.min(1f, Math.abs(progress));
        invalidate();
    }

    public void startTurning() {
        stopTurning();
        turning = ValueAnimator.ofFloat(0f, 1f);
        turning.setDuration(800);
        turning.setRepeatCount(ValueAnimator.INFINITE);
        turning.addUpdateListener(new TurningUpdateListener(this));
        turning.start();
    }

    void stopTurning() {
        if (turning != null) {
            // Cancelling and nulling the animator lets startTurning always begin from a clean
            // state.
            turning.cancel();
            turning = null;
        }
    }

    void updateProgress(float value) {
        progress = value;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before layout gives the view a size.
        if (w == 0 || h == 0) {
            return;
        }
        float pageWidth = w / 2f;
        // The left page stays; the right page folds toward the spine as progress grows.
        paint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        canvas.drawRect(0, 0, pageWidth, h, paint);
        paint.setColor(Color.rgb(0x4a, 0x90, 0xe2));
        // folded peaks at the midpoint: progress 0.5 gives pageWidth, 0 or 1 give 0. The bar is
        // pageWidth minus that, at least 1 px, so it is full at both ends and a sliver at 0.5;
        // e.g. w 200 and progress 0.25 give folded 50 and a 50 px bar.
        float folded = pageWidth * (1f - 2f * Math.abs(progress - 0.5f));
        canvas.drawRect(pageWidth, 0, pageWidth + Math.max(1f, pageWidth - folded), h, paint);
    }
}

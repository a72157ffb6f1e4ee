/*
 * Draws a full rim ring and, over it, a bar arc starting at the top and sweeping progress degrees
 * clockwise. progress is what is drawn now and target the value asked for; setProgress keeps them
 * equal unless deferred, and startAnimation runs an 800 ms animator whose
 * WheelProgressUpdateListener calls updateProgress. stopAnimation cancels that run and jumps to
 * target. The int setters all end in setProgress(float, boolean).
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc of 0-360 degrees. The setters with a true flag only keep the target, which
 * startAnimation (or animateProgress) then draws growing from 0.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float target;
    private ValueAnimator animator;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 6 dp for both rim and bar, e.g. 18 px at density 3; onDraw reads the rim's width to
        // inset the ring.
        float width = 6 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.rgb(0xe5, 0xe5, 0xe5));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.rgb(0x02, 0x77, 0xfb));
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setBarStrokeCap(Paint.Cap cap) {
        barPaint.setStrokeCap(cap);
        invalidate();
    }

    public void setProgress(int degrees) {
        setProgress(degrees, false);
    }

    /**
     * deferred keeps the arc as it is until the animation runs.
     */
    public void setProgress(float degrees, boolean deferred) {
        target = degrees;
        if (!deferred) {
            progress = degrees;
            invalidate();
        }
    }

    public void setProgressAngle(int degrees, boolean deferred) {
        setProgress(degrees, deferred);
    }

    public void setProgressDegrees(int degrees, boolean deferred) {
        setProgress(degrees, deferred);
    }

    /**
     * Each run starts from 0, not from the arc shown, and an earlier run is cancelled first, so
     * two animators never drive progress at once.
     */
    public void startAnimation() {
        stopRunning();
        animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(800);
        animator.addUpdateListener(new WheelProgressUpdateListener(this));
        animator.start();
    }

    public void animateProgress() {
        startAnimation();
    }

    /**
     * Stops a running animation and shows the target arc at once.
     */
    public void stopAnimation() {
        stopRunning();
        progress = target;
        invalidate();
    }

    private void stopRunning() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    void updateProgress(float value) {
        progress = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is a square of the smaller side, centred and inset by half the stroke so the
        // stroke stays inside the view; e.g. a 200x100 view with a 6 px stroke gives size 100,
        // left 53, top 3 and a 94 px ring.
        float half = rimPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        bounds.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // -90 puts the start at the top; the sweep is passed to drawArc as it is.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}

/*
 * Draws a sine wave across the view whose height follows the amplitude field, animated while a
 * recording runs. startSimulate replaces any earlier animator with one that repeats a 0 to 1 run
 * every 600 ms through FloatPulseEvaluator and AmplitudeUpdateListener; stopSimulate cancels it,
 * sets amplitude to 0 and redraws a flat line. Attach and detach pause and resume an animator that
 * was started and not stopped.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sound wave that pulses while a recording runs.
 */
public class VoiceSimulateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Read by onDraw on every frame; stopSimulate sets it to 0, which draws a flat line through
     * the middle.
     */
    float amplitude;
    private ValueAnimator animator;

    public VoiceSimulateView(Context context) {
        super(context);
        init();
    }

    public VoiceSimulateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceSimulateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp wide, e.g. 4 px at density 2.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x02, 0x77, 0xfb));
    }

    public void startSimulate() {
        // An earlier animator is cancelled first, so two never drive the view at once.
        stopSimulate();
        animator = ValueAnimator.ofObject(new FloatPulseEvaluator(this), 0f, 1f);
        animator.setDuration(600);
        // Repeats until stopSimulate or a detach cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AmplitudeUpdateListener(this));
        animator.start();
    }

    public void stopSimulate() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        amplitude = 0;
        // postInvalidate schedules the redraw of the flat line and may also be called off the UI
        // thread.
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach cancels the animator but keeps it, so a simulation that was running resumes
        // when the view is attached again; after stopSimulate the field is null and nothing
        // restarts.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        float mid = h / 2f;
        // amplitude peaks at 0.05; scaled so the peak fills the height.
        float a = amplitude * 20 * mid;
        // Points every 4 px from the left edge to the right one, joined into a single path.
        for (int x = 0; x <= w; x += 4) {
            // The period is a third of the width, so three full waves fit across: a 300 px view
            // gives a 100 px period; Math.max keeps the divisor at least 1 when the width is 0.
            float y = mid + (float) (a * Math.sin(x * 2 * Math.PI / Math.max(1, w / 3f)));
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}

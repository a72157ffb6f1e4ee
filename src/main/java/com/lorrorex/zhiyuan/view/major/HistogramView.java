/*
 * Draws one filled bar whose length follows a clamped percentage and grows on screen by redrawing
 * itself every animation frame. setProgress clamps the target and restarts drawing from zero. Each
 * onDraw paints the bar for drawnProgress, then adds animRate and schedules another frame until
 * the target is reached.
 */
package com.lorrorex.zhiyuan.view.major;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 从事行业比例的柱状条：进度为0~100的百分比，按animRate每帧增长，直到画满当前进度
 */
public class HistogramView extends View {

    /**
     * 0为横向（从左向右增长），其他值为纵向（从下向上增长）
     */
    private int orientation = 0;
    /**
     * Target percentage; after setProgress it is always within 0..100.
     */
    private float progress;
    /**
     * Percentage drawn so far; it climbs from 0 toward progress.
     */
    private float drawnProgress;
    private int animRate = 1;
    private final Paint ratePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HistogramView(Context context) {
        super(context);
        ratePaint.setColor(Color.parseColor("#ff6c00"));
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratePaint.setColor(Color.parseColor("#ff6c00"));
    }

    public void setProgress(float progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        drawnProgress = 0f;
        invalidate();
    }

    public void setRateBackgroundColor(String color) {
        ratePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setAnimRate(int animRate) {
        // Zero or negative rates fall back to 1, so every frame advances the bar and the frame
        // loop ends.
        this.animRate = animRate > 0 ? animRate : 1;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returning here before layout, or when padding uses up the whole size, also skips
        // scheduling the next frame; drawnProgress then waits for a later draw.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (orientation == 0) {
            // For example, a width of 200 at drawnProgress 30 fills 60 pixels to the right of the
            // left padding.
            float right = getPaddingLeft() + width * drawnProgress / 100f;
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), right, getPaddingTop() + height, ratePaint);
        } else {
            // For example, a height of 100 at drawnProgress 30 puts the top 70 pixels below the
            // top padding, so the lower 30 pixels are filled.
            float top = getPaddingTop() + height * (1f - drawnProgress / 100f);
            canvas.drawRect(getPaddingLeft(), top, getPaddingLeft() + width, getPaddingTop() + height, ratePaint);
        }
        if (drawnProgress < progress) {
            // min keeps the last step from overshooting: a target of 45 at rate 10 draws 0, 10,
            // 20, 30, 40, then 45, and then stops.
            drawnProgress = Math.min(progress, drawnProgress + animRate);
            postInvalidateOnAnimation();
        }
    }
}

/*
 * Draws a bar, vertically centred and half the view's height, whose width is the score's share of
 * total scaled by an animation fraction, and writes the score just past the bar's end. fraction
 * starts at 1, so without startAnimation the bar shows at full length at once; startAnimation
 * replays it from 0 to 1 over 800 ms through StripUpdateListener calling setFraction. setScore
 * does not restart the animation.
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
 * A horizontal bar for a score out of a total, with the score written at the bar's end.
 * startAnimation grows the bar from 0.
 */
public class ScoreStripView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int score;
    private int total;
    private float fraction = 1f;
    private ValueAnimator animator;

    public ScoreStripView(Context context) {
        super(context);
        init();
    }

    public ScoreStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreStripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        barPaint.setColor(Color.rgb(0x02, 0x77, 0xfb));
        textPaint.setColor(Color.rgb(0x02, 0x77, 0xfb));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setBarTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setScore(int score, int total) {
        this.score = score;
        this.total = total;
        invalidate();
    }

    public void startAnimation() {
        // A running animation is cancelled so only one drives fraction.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new StripUpdateListener(this));
        animator.start();
    }

    void setFraction(float fraction) {
        this.fraction = fraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = String.valueOf(score);
        // Room for the text plus 4 dp is kept free, so the longest bar is the width minus that,
        // never below 0.
        float textWidth = textPaint.measureText(text) + 4 * getResources().getDisplayMetrics().density;
        float maxBar = Math.max(0, getWidth() - textWidth);
        // E.g. score 60 of total 100 in a 300 px view with a 40 px text reserve gives maxBar 260,
        // ratio 0.6 and a 156 px bar at fraction 1; total 0 or less gives no bar.
        float ratio = total > 0 ? Math.min(1f, Math.max(0f, score / (float) total)) : 0f;
        float barWidth = maxBar * ratio * fraction;
        float barHeight = getHeight() / 2f;
        float top = (getHeight() - barHeight) / 2;
        canvas.drawRect(0, top, barWidth, top + barHeight, barPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The text starts 2 dp after the bar, so it moves with the bar as it grows, and the
        // baseline offset centres it vertically.
        canvas.drawText(text, barWidth + 2 * getResources().getDisplayMetrics().density,
                getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}

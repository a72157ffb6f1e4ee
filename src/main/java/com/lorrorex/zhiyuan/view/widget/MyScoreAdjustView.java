/*
 * Draws the current score as centred text and, along the bottom edge, a full-width track with a
 * bar over it whose width is the score's share of maxValue. Each setter stores its value and
 * invalidates, so the next onDraw uses it; nothing is clamped on input. Taps go through
 * ScoreClickListener, installed in every constructor, to the ScoreViewListener.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The score on the welcome page: the number over a bar filled in proportion to the maximum. A tap
 * asks the listener to edit the score.
 */
public class MyScoreAdjustView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentValue;
    /**
     * Default maximum until setMaxValue is called.
     */
    private int maxValue = 750;
    /**
     * Package-private so ScoreClickListener can read it; null means taps do nothing.
     */
    ScoreViewListener listener;

    public MyScoreAdjustView(Context context) {
        super(context);
        init();
    }

    public MyScoreAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyScoreAdjustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnClickListener(new ScoreClickListener(this));
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int value) {
        currentValue = value;
        invalidate();
    }

    public void setMaxValue(int value) {
        maxValue = value;
        invalidate();
    }

    public void setOnClickScoreViewListener(ScoreViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for 72 dp, e.g. 216 px at density 3, limited by the parent's spec through
        // resolveSize; width takes the size the spec offers.
        int h = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        int w = getWidth();
        int h = getHeight();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(32 * density);
        paint.setColor(Color.rgb(0x02, 0x77, 0xfb));
        canvas.drawText(String.valueOf(currentValue), w / 2f, h * 0.55f, paint);
        // Track and bar fill the bottom 8 dp.
        float barTop = h - 8 * density;
        paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        canvas.drawRect(0, barTop, w, h, paint);
        // The ratio is clamped to 0..1 and is 0 when maxValue is not positive, so 600 of 750 fills
        // 0.8 of the width and 900 of 750 fills all of it.
        float ratio = maxValue > 0 ? Math.min(1f, Math.max(0f, currentValue / (float) maxValue)) : 0f;
        paint.setColor(Color.rgb(0xff, 0x8a, 0x00));
        canvas.drawRect(0, barTop, w * ratio, h, paint);
    }
}

/*
 * Draws a horizontal playback bar: a grey track across the whole view and a blue fill from the
 * left edge for the given fraction.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The playback bar of VoiceRecorderView, filled to a fraction of 0-1.
 */
public class VoicePlayProgressView extends View {

    private final Paint paint = new Paint();
    private float progress;

    public VoicePlayProgressView(Context context) {
        super(context);
    }

    public VoicePlayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Clamped to 0 to 1, so 1.3 draws a full bar and -0.2 an empty one; each call redraws.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0x02, 0x77, 0xfb));
        // The fill width is the fraction of the view width, e.g. 50 px of a 200 px bar at 0.25.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}

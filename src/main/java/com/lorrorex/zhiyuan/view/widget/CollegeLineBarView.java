/*
 * Draws a horizontal score bar and animates it in stages. startAnimation clamps the ratio, stores
 * the score, cancels any running Timer and schedules a BarAnimationTask every 30 ms. That task
 * holds this view and the target, and works through the package-visible progress and state fields.
 * onDraw always draws the gray track and the blue fill up to progress, and adds the tick marks,
 * the orange ball and the score text once state's step reaches each stage. Detaching cancels the
 * timer.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;

/**
 * A bar filled to a ratio of 0-1, drawn step by step by BarAnimationTask: the bar grows, then the
 * scale, the score ball and the score appear.
 */
public class CollegeLineBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Timer animator;
    double progress;
    /**
     * Each startAnimation sets this back to STATE_START.
     */
    BarAnimationState state = BarAnimationState.STATE_END;
    private double target;
    private String scoreText = "";

    public CollegeLineBarView(Context context) {
        super(context);
    }

    public CollegeLineBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollegeLineBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * ratio 0-1 of the bar, and the score written at its end.
     */
    public void startAnimation(double ratio, String score) {
        // Clamped to 0-1: 1.3 becomes 1, -0.2 becomes 0, and 0.45 stays.
        target = Math.max(0, Math.min(1, ratio));
        scoreText = score == null ? "" : score;
        // Stops the earlier task so two tasks never drive progress at once.
        if (animator != null) {
            animator.cancel();
        }
        state = BarAnimationState.STATE_START;
        animator = new Timer();
        // Starts at once and repeats every 30 ms on the Timer's own thread.
        animator.schedule(new BarAnimationTask(this, target), 0, 30);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Cleared so a later startAnimation begins with no old timer to cancel.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float w = getWidth();
        float h = getHeight();
        // The bar is 8 dp tall and centred on the view's middle line.
        float barTop = h / 2 - 4 * density;
        float barBottom = h / 2 + 4 * density;
        paint.setColor(Color.rgb(0xe5, 0xe5, 0xe5));
        canvas.drawRect(0, barTop, w, barBottom, paint);
        paint.setColor(Color.rgb(0x02, 0x77, 0xfb));
        // Example: a width of 300 px and progress 0.5 put the end of the fill, and later the ball,
        // at 150.
        float end = (float) (w * progress);
        canvas.drawRect(0, barTop, end, barBottom, paint);
        if (state.getStep() >= BarAnimationState.STATE_DRAWING_KEDU.getStep()) {
            paint.setColor(Color.rgb(0x99, 0x99, 0x99));
            for (int i = 0; i <= 10; i++) {
                // Eleven ticks at every tenth of the width. The last would sit at w, just outside
                // the view, so it is held at w - 1: for w = 300, ticks fall at 0, 30, …, 270 and
                // 299.
                float x = Math.min(w - 1, w * i / 10f);
                canvas.drawLine(x, barBottom, x, barBottom + 3 * density, paint);
            }
        }
        if (state.getStep() >= BarAnimationState.STATE_DRAWING_SCORE_CIRCLE.getStep()) {
            paint.setColor(Color.rgb(0xff, 0x8a, 0x00));
            canvas.drawCircle(end, h / 2, 6 * density, paint);
        }
        if (state.getStep() >= BarAnimationState.STATE_DRAWING_SCORE.getStep()) {
            paint.setColor(Color.rgb(0x33, 0x33, 0x33));
            paint.setTextSize(11 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // The centred text is kept 10 dp inside each edge. Example: at density 2 with w = 300
            // and end = 5, the text is drawn at x = 20.
            canvas.drawText(scoreText, Math.max(10 * density, Math.min(w - 10 * density, end)), barTop - 4 * density, paint);
        }
    }
}

/*
 * Draws the image first and then, when the count is positive, a filled circle of 7 dp radius in
 * the corner picked by badgeGravity, with the count centred in it. Both setters only store a value
 * and invalidate.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

/**
 * An icon with a red count badge in one of its corners; a count of 0 hides the badge.
 */
public class NumberHintImageView extends ImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeCount;
    /**
     * Defaults to the top right.
     */
    private int badgeGravity = Gravity.RIGHT | Gravity.TOP;

    public NumberHintImageView(Context context) {
        super(context);
        init();
    }

    public NumberHintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size uses scaledDensity, so it follows the user's font scale, while the radius uses
        // plain density.
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    public void setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount <= 0) {
            return;
        }
        float r = 7 * getResources().getDisplayMetrics().density;
        // Only LEFT moves the badge left and only BOTTOM moves it down; any other gravity, CENTER
        // included, lands at top right. The centre sits one radius in from each edge, so the
        // circle touches both sides of its corner.
        float cx = (badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? r : getWidth() - r;
        float cy = (badgeGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? getHeight() - r : r;
        canvas.drawCircle(cx, cy, r, badgePaint);
        // Counts above 99 show as "99+".
        String text = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline down by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}

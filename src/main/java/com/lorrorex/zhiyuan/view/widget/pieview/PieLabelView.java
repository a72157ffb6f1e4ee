/*
 * Draws a pie item's label rotated by the degrees the pie gives it, around its own centre.
 */
package com.lorrorex.zhiyuan.view.widget.pieview;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * The text label of a pie item; it turns by the degrees the pie gives it, so it stays upright.
 */
class PieLabelView extends TextView implements RotatableView {

    final PieViewLayout pie;
    private int degrees;

    PieLabelView(PieViewLayout pie, Context context) {
        super(context);
        this.pie = pie;
    }

    @Override
    public void setDegrees(int degrees) {
        this.degrees = degrees;
        // Each change redraws the label at its new angle.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the rotation to this label's text.
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}

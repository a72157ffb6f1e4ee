/*
 * Widens the chart view's clip rectangle on each animation frame and requests a redraw.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class ChartWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CollegeLineChartView view;

    ChartWidthUpdateListener(CollegeLineChartView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float val = (float) valueAnimator.getAnimatedValue();
        // A fraction of 0.5 on a 400 px wide view puts the clip edge at 200.
        view.clipRect.right = val * view.getWidth();
        view.postInvalidate();
    }
}

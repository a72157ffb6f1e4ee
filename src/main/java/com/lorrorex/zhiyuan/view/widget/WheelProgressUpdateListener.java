/*
 * Passes each animated value of the arc animation to ProgressWheel.updateProgress.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

/**
 * Feeds the animated arc into ProgressWheel.
 */
class WheelProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ProgressWheel wheel;

    WheelProgressUpdateListener(ProgressWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Float, so the animator must produce floats.
        wheel.updateProgress((Float) animation.getAnimatedValue());
    }
}

/*
 * Passes each animated value of the looping turn animation to PageTurningView.updateProgress.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

/**
 * Feeds the looping turn animation into PageTurningView.
 */
class TurningUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PageTurningView view;

    TurningUpdateListener(PageTurningView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Float, so the animator must produce floats.
        view.updateProgress((Float) animation.getAnimatedValue());
    }
}

/*
 * Passes each animated value of the strip's animator to ScoreStripView.setFraction.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

/**
 * Feeds the growing fraction into ScoreStripView.
 */
class StripUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ScoreStripView view;

    StripUpdateListener(ScoreStripView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Float, so the animator must produce floats.
        view.setFraction((Float) animation.getAnimatedValue());
    }
}

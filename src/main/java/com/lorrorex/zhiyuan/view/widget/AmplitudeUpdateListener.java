/*
 * Feeds a value animator's current value into the voice view's amplitude and requests a redraw on
 * every frame.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class AmplitudeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final VoiceSimulateView view;

    AmplitudeUpdateListener(VoiceSimulateView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // An animated value of 1.0 becomes amplitude 0.05, and 0.5 becomes 0.025.
        view.amplitude = 0.05f * (float)valueAnimator.getAnimatedValue();
        view.postInvalidate();
    }
}

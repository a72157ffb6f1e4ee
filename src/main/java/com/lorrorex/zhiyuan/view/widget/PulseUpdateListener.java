/*
 * Applies each value of the pulse animator built by PulseAnimatorListener to centerImageView's X
 * and Y scale. It reaches the view through that listener's animView. For example, 1.2 draws the
 * image at 120 percent of its size.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final PulseAnimatorListener pulseListener;

    PulseUpdateListener(PulseAnimatorListener pulseListener)
    {
        this.pulseListener = pulseListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        float value = (float) animation.getAnimatedValue();
        pulseListener.animView.centerImageView.setScaleX(value);
        pulseListener.animView.centerImageView.setScaleY(value);
    }
}

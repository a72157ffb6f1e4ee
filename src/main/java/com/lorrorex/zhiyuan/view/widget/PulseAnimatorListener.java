/*
 * When the animator it listens to ends, builds and starts a one-second pulse on centerImageView.
 * The pulse steps through values from 0.8 up to 1.2 and back to 1.0, and PulseUpdateListener
 * copies each value into the image's X and Y scale. A new pulse animator is created on every end.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class PulseAnimatorListener implements Animator.AnimatorListener
{
    final GenerateVipAnimView animView;

    PulseAnimatorListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        ObjectAnimator mAnimImgPulse = ObjectAnimator.ofFloat(animView.centerImageView, "clm_x", 0.8f,
                0.9f, 1f, 1.1f, 1.2f, 1.1f, 1.0f).setDuration(1000);
        mAnimImgPulse.addUpdateListener(new PulseUpdateListener(this));
        mAnimImgPulse.start();
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
    }
}

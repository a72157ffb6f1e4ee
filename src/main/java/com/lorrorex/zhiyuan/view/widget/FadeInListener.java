/*
 * Fades in centerTextView in GenerateVipAnimView by copying each animated value directly into its
 * alpha, so the animator's value range is the alpha range.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class FadeInListener implements ValueAnimator.AnimatorUpdateListener
{
    final GenerateVipAnimView animView;

    FadeInListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        float value = (float) animation.getAnimatedValue();
        // 透明度
        animView.centerTextView.setAlpha(value);
    }
}

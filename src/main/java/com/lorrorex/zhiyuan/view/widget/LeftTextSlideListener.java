/*
 * Drives otherFirstTextView from a ValueAnimator: each animated value sets its alpha and both
 * scales and offsets it relative to the centre coordinates held in GenerateVipAnimView.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class LeftTextSlideListener implements ValueAnimator.AnimatorUpdateListener
{
    final GenerateVipAnimView animView;

    LeftTextSlideListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // 获取当前的动画值
        float value = (float) animation.getAnimatedValue();
        animView.otherFirstTextView.setAlpha(value);
        animView.otherFirstTextView.setScaleX(value);
        animView.otherFirstTextView.setScaleY(value);
        animView.otherFirstTextView.setTranslationX(animView.centerIvX * (animView.textMaxScale - value));

        // With textMaxScale 1, value 0 gives a Y offset of -centerIvY and value 1 settles at
        // -textMarginParent. X moves from centerIvX to 0.
        animView.otherFirstTextView.setTranslationY(-1 * animView.textMarginParent + (animView.textMarginParent - animView.centerIvY) * (animView
                .textMaxScale - value));

    }
}

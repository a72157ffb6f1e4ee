/*
 * Drives otherSecondTextView from a ValueAnimator: each animated value sets its alpha and both
 * scales and offsets it relative to the centre coordinates held in GenerateVipAnimView.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class RightTextSlideListener implements ValueAnimator.AnimatorUpdateListener
{
    final GenerateVipAnimView animView;

    RightTextSlideListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // 获取当前的动画值
        float value = (float) animation.getAnimatedValue();
        animView.otherSecondTextView.setAlpha(value);
        animView.otherSecondTextView.setScaleX(value);
        animView.otherSecondTextView.setScaleY(value);
        // This mirrors the left listener on X. With textMaxScale 1, value 0 gives an X offset of
        // -centerIvX and a Y offset of -centerIvY, and value 1 settles at 0 and -textMarginParent.
        animView.otherSecondTextView.setTranslationX(-1 * animView.centerIvX * (animView.textMaxScale - value));
        animView.otherSecondTextView.setTranslationY(-1 * animView.textMarginParent + (animView.textMarginParent - animView.centerIvY) * (animView
                .textMaxScale - value));
    }
}

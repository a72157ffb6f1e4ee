/*
 * Drives otherForthTextView from a ValueAnimator: each animated value sets its alpha and both
 * scales and moves it relative to the shared centre coordinates held in GenerateVipAnimView.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class BottomRightTextSlideListener implements ValueAnimator.AnimatorUpdateListener
{
    final GenerateVipAnimView animView;

    BottomRightTextSlideListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // 获取当前的动画值
        float value = (float) animation.getAnimatedValue();
        animView.otherForthTextView.setAlpha(value);
        animView.otherForthTextView.setScaleX(value);
        animView.otherForthTextView.setScaleY(value);
        // This is the mirror of the bottom-left listener on X. With textMaxScale 1, value 0 puts
        // the view centerIvX to the right and value 1 gives 0. Y moves from centerIvY to
        // textMarginParent.
        animView.otherForthTextView.setTranslationX(animView.centerIvX * (animView.textMaxScale - value));
        animView.otherForthTextView.setTranslationY(animView.textMarginParent + (animView.centerIvY - animView.textMarginParent) * (animView
                .textMaxScale - value));
    }
}

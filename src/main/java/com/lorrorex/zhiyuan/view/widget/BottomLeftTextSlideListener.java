/*
 * Drives otherThirdTextView from a ValueAnimator: each animated value sets its alpha and both
 * scales and moves it relative to the shared centre coordinates held in GenerateVipAnimView.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class BottomLeftTextSlideListener implements ValueAnimator.AnimatorUpdateListener
{
    final GenerateVipAnimView animView;

    BottomLeftTextSlideListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // 获取当前的动画值
        float value = (float) animation.getAnimatedValue();
        animView.otherThirdTextView.setAlpha(value);
        animView.otherThirdTextView.setScaleX(value);
        animView.otherThirdTextView.setScaleY(value);
        // X offset is minus centerIvX times (textMaxScale - value). With textMaxScale 1, value 0
        // puts it centerIvX to the left and value 1 gives 0. Y starts at centerIvY and settles at
        // textMarginParent.
        animView.otherThirdTextView.setTranslationX(-1 * animView.centerIvX * (animView.textMaxScale - value));
        animView.otherThirdTextView.setTranslationY(animView.textMarginParent + (animView.centerIvY - animView.textMarginParent) * (animView
                .textMaxScale - value));
    }
}

/*
 * Does the same for secondRingView: its scale grows as the value times enlargeFrag while its alpha
 * falls as textMaxScale minus the value. For example, with textMaxScale 1 and enlargeFrag 4, a
 * value of 0.25 gives alpha 0.75 at scale 1.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class FadeOutSecondaryScaleListener implements ValueAnimator.AnimatorUpdateListener
{
    final GenerateVipAnimView animView;

    FadeOutSecondaryScaleListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // 获取当前的动画值
        float value = (float) animation.getAnimatedValue();
        // 透明度
        animView.secondRingView.setAlpha(animView.textMaxScale - value);
        // 设置缩放
        animView.secondRingView.setScaleX(value * animView.enlargeFrag);
        animView.secondRingView.setScaleY(value * animView.enlargeFrag);
    }
}

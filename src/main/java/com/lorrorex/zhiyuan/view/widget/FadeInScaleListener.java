/*
 * Applies each animated value to centerImageView as its alpha and as equal X and Y scale, so the
 * image grows while it fades in. For example, a value of 0.5 shows it at half opacity and half
 * size.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class FadeInScaleListener implements ValueAnimator.AnimatorUpdateListener
{
    final GenerateVipAnimView animView;

    FadeInScaleListener(GenerateVipAnimView animView)
    {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // 获取当前的动画值
        float value = (float) animation.getAnimatedValue();
        // 透明度
        animView.centerImageView.setAlpha(value);
        // 设置缩放
        animView.centerImageView.setScaleX(value);
        animView.centerImageView.setScaleY(value);
    }
}

/*
 * Expands firstRingView while fading it out. Its scale is the animated value times enlargeFrag,
 * and its alpha is textMaxScale minus the value. For example, with textMaxScale 1 and enlargeFrag
 * 3, a value of 0.5 gives alpha 0.5 at scale 1.5.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class FadeOutScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final GenerateVipAnimView animView;

    FadeOutScaleListener(GenerateVipAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 获取当前的动画值
        float value = (float) animation.getAnimatedValue();
        // 透明度
        animView.firstRingView.setAlpha(animView.textMaxScale - value);
        // 设置缩放
        animView.firstRingView.setScaleX(value * animView.enlargeFrag);
        animView.firstRingView.setScaleY(value * animView.enlargeFrag);
    }
}

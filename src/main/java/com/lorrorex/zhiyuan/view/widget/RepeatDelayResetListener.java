/*
 * When its animator ends, sets bottomTextAnim's start delay to 0. Any delay set earlier then
 * applies only up to this point, and later starts of bottomTextAnim run immediately.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.Animator;

class RepeatDelayResetListener implements Animator.AnimatorListener
{
    final GenerateVipAnimView animView;

    RepeatDelayResetListener(GenerateVipAnimView animView)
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
        // 结束之后把开始延迟归零
        animView.bottomTextAnim.setStartDelay(0);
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

/*
 * When its animator ends, puts a random ScoreUtil.randomTexts entry into otherFirstTextView. It
 * then sets firstTextAnim's start delay to 0, so later starts run at once, and starts
 * secondTextAnim if it exists. Math.random() is below 1, so the index stays inside the array: 0.99
 * with 5 texts gives index 4.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.Animator;

import com.lorrorex.zhiyuan.util.ScoreUtil;

class RandomTextLoopListener implements Animator.AnimatorListener
{
    final GenerateVipAnimView animView;

    RandomTextLoopListener(GenerateVipAnimView animView)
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
        // 随机设置一个文字
        animView.otherFirstTextView.setText(ScoreUtil.randomTexts[(int) (Math.random() * ScoreUtil.randomTexts.length)]);
        // 结束之后把开始延迟归零
        animView.firstTextAnim.setStartDelay(0);
        if (animView.secondTextAnim != null)
        {
            animView.secondTextAnim.start();
        }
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

/*
 * Last link of the text chain. When its animator ends, it shows a random ScoreUtil.randomTexts
 * entry in otherForthTextView and then starts firstTextAnim, which closes the loop.
 * RandomTextLoopListener has already set that animator's start delay to 0, so later rounds do not
 * wait.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.Animator;

import com.lorrorex.zhiyuan.util.ScoreUtil;

class RandomTextLoopListenerD implements Animator.AnimatorListener
{
    final GenerateVipAnimView animView;

    RandomTextLoopListenerD(GenerateVipAnimView animView)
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
        animView.otherForthTextView.setText(ScoreUtil.randomTexts[(int) (Math.random() * ScoreUtil.randomTexts.length)]);
        if (animView.firstTextAnim != null)
        {
            animView.firstTextAnim.start();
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

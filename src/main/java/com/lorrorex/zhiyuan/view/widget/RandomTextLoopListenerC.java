/*
 * Third link of the text chain. When its animator ends, it shows a random ScoreUtil.randomTexts
 * entry in otherThirdTextView and then starts forthTextAnim if that has been created. A null
 * forthTextAnim simply stops the chain at this point.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.Animator;

import com.lorrorex.zhiyuan.util.ScoreUtil;

class RandomTextLoopListenerC implements Animator.AnimatorListener
{
    final GenerateVipAnimView animView;

    RandomTextLoopListenerC(GenerateVipAnimView animView)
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
        animView.otherThirdTextView.setText(ScoreUtil.randomTexts[(int) (Math.random() * ScoreUtil.randomTexts.length)]);
        if (animView.forthTextAnim != null)
        {
            animView.forthTextAnim.start();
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

/*
 * Animation listener for ExpandAnimation. At the start it reapplies the current progress to the
 * content view. At the end it clears the animation and sets the animating flag to false, so
 * ExpandableTextView can run the next expand or collapse.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.view.animation.Animation;

/**
* Animation listener for expand/collapse animation
* 用于折叠TextView的动画监听器
*/
class ExpandAnimationListener implements Animation.AnimationListener
{
    final ExpandableTextView expandableTextView;

    ExpandAnimationListener(ExpandableTextView expandableTextView)
    {
        this.expandableTextView = expandableTextView;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        expandableTextView.applyProgress(expandableTextView.contentView, expandableTextView.progress);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        expandableTextView.clearAnimation();
        expandableTextView.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}

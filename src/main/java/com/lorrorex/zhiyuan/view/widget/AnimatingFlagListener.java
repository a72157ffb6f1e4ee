/*
 * Sets an alpha view's animating flag to true when an animation starts and back to false when it
 * ends or is cancelled, so the view can check for a running animation; repeats leave it unchanged.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.Animator;

class AnimatingFlagListener implements Animator.AnimatorListener {

    final AlphaDynamicView view;

    AnimatingFlagListener(AlphaDynamicView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}

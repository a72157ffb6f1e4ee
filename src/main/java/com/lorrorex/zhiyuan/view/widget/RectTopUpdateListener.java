/*
 * Moves the alpha view's rectangle top edge to each animated integer value and redraws; frames
 * that arrive before the rectangle exists are skipped.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ValueAnimator;

class RectTopUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AlphaDynamicView view;

    RectTopUpdateListener(AlphaDynamicView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int val = (int)valueAnimator.getAnimatedValue();

        if (view.rect != null) {
            view.rect.top = val;
            view.postInvalidate();
        }
    }
}

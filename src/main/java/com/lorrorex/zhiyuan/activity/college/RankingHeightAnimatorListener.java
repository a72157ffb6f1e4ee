/*
 * Animator update listener that writes each animated integer into the target view's layout height
 * and sets the params again so the view is laid out at that size; the animator must produce
 * Integer values, or the cast throws.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class RankingHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CollegeRankingActivity activity;
    final View view;

    RankingHeightAnimatorListener(CollegeRankingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        int i = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams param = view.getLayoutParams();
        param.height = i;
        view.setLayoutParams(param);
    }
}

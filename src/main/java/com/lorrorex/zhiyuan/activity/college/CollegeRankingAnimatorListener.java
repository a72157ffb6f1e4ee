/*
 * Sets the activity's tab editor view to GONE when an animation it listens to ends. The view stays
 * on screen for the whole animation and drops out of layout only afterwards.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CollegeRankingAnimatorListener extends AnimatorListenerAdapter {

    final CollegeRankingActivity activity;

    CollegeRankingAnimatorListener(CollegeRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        /*隐藏编辑view*/
        activity.tabEditView.setVisibility(View.GONE);
    }
}

/*
 * Drives the reserve frame from a float animator. Each animated value sets the frame's alpha and
 * both scales, so the whole frame fades and scales as one.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.animation.ValueAnimator;

class TitleScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final TeacherMainActivity activity;

    TitleScaleListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float cfv = (Float) animation.getAnimatedValue();
        activity.reserveFrame.setAlpha(cfv);
        activity.reserveFrame.setScaleX(cfv);
        activity.reserveFrame.setScaleY(cfv);
    }
}

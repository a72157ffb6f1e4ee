/*
 * Drives the picture reserve button from a float animator. Each animated value sets the button's
 * alpha and both scales; a value of 1 shows it fully opaque at its natural size.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.animation.ValueAnimator;

class FloatScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final TeacherMainActivity activity;

    FloatScaleListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float cfv = (Float) animation.getAnimatedValue();
        activity.pictureReserveBtn.setAlpha(cfv);
        activity.pictureReserveBtn.setScaleX(cfv);
        activity.pictureReserveBtn.setScaleY(cfv);
    }
};

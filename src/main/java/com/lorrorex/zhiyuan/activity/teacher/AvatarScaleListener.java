/*
 * Drives the phone reserve button from a float animator. Each animated value sets the button's
 * alpha and both scales, so it fades and grows together; a value of 0.5 gives half opacity at half
 * size.
 */
package com.lorrorex.zhiyuan.activity.teacher;

import android.animation.ValueAnimator;

class AvatarScaleListener implements ValueAnimator.AnimatorUpdateListener {
    
    final TeacherMainActivity activity;
        
    AvatarScaleListener(TeacherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float cfv = (Float) animation.getAnimatedValue();
        activity.phoneReserveBtn.setAlpha(cfv);
        activity.phoneReserveBtn.setScaleX(cfv);
        activity.phoneReserveBtn.setScaleY(cfv);
    }
}

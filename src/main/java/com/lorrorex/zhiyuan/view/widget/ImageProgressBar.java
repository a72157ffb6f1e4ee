/*
 * Spins the image without end while it is visible and stops it otherwise. Attaching to a window
 * and every visibility change both run updateSpin, which reads the current visibility and either
 * starts a new rotation or clears the running one.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A loading image that spins while it is visible.
 */
public class ImageProgressBar extends ImageView {

    public ImageProgressBar(Context context) {
        super(context);
    }

    public ImageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpin();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateSpin();
    }

    private void updateSpin() {
        if (getVisibility() == View.VISIBLE) {
            // A new animation is built on each call and pivots on the view's own centre, half its
            // width and height; 1000 ms per turn, repeated forever, with linear speed so each loop
            // joins the next without a pause.
            RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(1000);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            startAnimation(spin);
        } else {
            // INVISIBLE and GONE both stop the spin.
            clearAnimation();
        }
    }
}

/*
 * Middle step of the flip to the text page. Once the list has turned 90 degrees away, it puts the
 * text layout into the dialog, sets it to -90 degrees and rotates it to 0 over 300 ms, then hands
 * off to TextFlipBackListener.
 */
package com.lorrorex.zhiyuan.util;

import android.view.animation.AccelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

class TextFlipEndListener extends AnimatorListenerAdapter {

  final FlipToTextClickListener parent;

  TextFlipEndListener(FlipToTextClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    parent.dialog.setContentView(parent.layout, parent.layoutParams);
    ViewHelper.setRotationY(parent.layout, -90);
    ViewPropertyAnimator.animate(parent.layout).rotationY(0).setDuration(300)
      .setInterpolator(new AccelerateInterpolator())
      .setListener(new TextFlipBackListener(this));
  }
}

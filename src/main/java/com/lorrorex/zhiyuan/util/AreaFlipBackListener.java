/*
 * Ends the flip to the area list by setting the flip layout's rotation, left at -90 degrees, back
 * to zero, so it shows straight when it returns to the dialog.
 */
package com.lorrorex.zhiyuan.util;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class AreaFlipBackListener extends AnimatorListenerAdapter {

  final AreaFlipEndListener parent;

  AreaFlipBackListener(AreaFlipEndListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    ViewHelper.setRotationY(parent.parent.flipLayout, 0);
  }
}

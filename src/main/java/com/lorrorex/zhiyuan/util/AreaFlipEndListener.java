/*
 * Runs when the first half of the flip to the area list ends. It puts the list view into the
 * dialog, marks the chosen province as the single selected item and scrolls to it. It then rotates
 * the list from 90 to 0 degrees over 300 ms and hands off to AreaFlipBackListener, reading views
 * and adapter from the FlipToAreaClickListener that started the flip.
 */
package com.lorrorex.zhiyuan.util;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

class AreaFlipEndListener extends AnimatorListenerAdapter {

  final FlipToAreaClickListener parent;

  AreaFlipEndListener(FlipToAreaClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    parent.dialog.setContentView(parent.contentView, parent.layoutParams);
    int index = -1;
    // The last item whose name equals selectedProvince wins; the province must be in the list for
    // the get below.
    for (int i = 0; i < DialogHelper.areaItems.size(); i++) {
      if (DialogHelper.areaItems.get(i).name.equals(DialogHelper.selectedProvince)) {
        index = i;
      }
    }
    for (int i = 0; i < DialogHelper.areaItems.size(); i++) {
      DialogHelper.areaItems.get(i).selected = false;
    }
    DialogHelper.areaItems.get(index).selected = true;
    parent.adapter.setItems(DialogHelper.areaItems);
    parent.listView.setSelection(index);
    parent.adapter.notifyDataSetChanged();
    ViewHelper.setRotationY(parent.contentView, 90);
    ViewPropertyAnimator.animate(parent.contentView).rotationY(0).setDuration(300).setListener(
      new AreaFlipBackListener(this));
  }
}

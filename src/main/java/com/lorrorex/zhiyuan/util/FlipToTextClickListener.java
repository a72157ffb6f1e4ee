/*
 * Starts the flip from the province list back to the text page. A click copies the name at
 * DialogHelper.selectedIndex into selectedProvince, then turns the list view from 0 to 90 degrees
 * over 300 ms. TextFlipEndListener puts the text layout into the dialog, and TextFlipBackListener
 * then shows the province and limits the score input. Both reach the views through the fields kept
 * here.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

final class FlipToTextClickListener implements View.OnClickListener {

  final View flipView;
  final Dialog dialog;
  final RelativeLayout layout;
  final RelativeLayout.LayoutParams layoutParams;
  final TextView areaText;
  final EditText numberInput;

  FlipToTextClickListener(View flipView, Dialog dialog,
                          RelativeLayout layout, RelativeLayout.LayoutParams layoutParams,
                          TextView areaText, EditText numberInput) {
    this.flipView = flipView;
    this.dialog = dialog;
    this.layout = layout;
    this.layoutParams = layoutParams;
    this.areaText = areaText;
    this.numberInput = numberInput;
  }

  @Override
  public void onClick(View v) {
    int index = DialogHelper.selectedIndex;
    // An index past the end leaves selectedProvince at its previous value, but the flip still
    // runs.
    if (DialogHelper.areaItems != null && DialogHelper.areaItems.size() > index) {
      DialogHelper.selectedProvince = DialogHelper.areaItems.get(index).name;
    }
    ViewHelper.setRotationY(flipView, 0);
    ViewPropertyAnimator.animate(flipView).rotationY(90).setDuration(300)
      .setInterpolator(new AccelerateInterpolator())
      .setListener(new TextFlipEndListener(this));
  }
}

/*
 * Starts the flip from the dialog's first page to the province list. A click stores the clicked
 * view's id in DialogHelper.currentCount, then turns the flip layout from 0 to -90 degrees over
 * 300 ms with acceleration. AreaFlipEndListener then swaps in the list and turns it back, using
 * the views and adapter kept in these fields.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorrorex.zhiyuan.adapter.AreaAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

final class FlipToAreaClickListener implements View.OnClickListener {

  final RelativeLayout flipLayout;
  final Dialog dialog;
  final View contentView;
  final RelativeLayout.LayoutParams layoutParams;
  final AreaAdapter adapter;
  final ListView listView;

  FlipToAreaClickListener(RelativeLayout flipLayout, Dialog dialog, View contentView,
                          RelativeLayout.LayoutParams layoutParams, AreaAdapter adapter,
                          ListView listView) {
    this.flipLayout = flipLayout;
    this.dialog = dialog;
    this.contentView = contentView;
    this.layoutParams = layoutParams;
    this.adapter = adapter;
    this.listView = listView;
  }

  @Override
  public void onClick(View v) {
    // AreaWheelSelectListener switches on this stored id.
    DialogHelper.currentCount = v.getId();
    // Resetting to 0 first makes each click animate a full quarter turn, even if an earlier flip
    // left the view rotated.
    ViewHelper.setRotationY(flipLayout, 0);
    ViewPropertyAnimator.animate(flipLayout).rotationY(-90).setDuration(300)
      .setInterpolator(new AccelerateInterpolator())
      .setListener(new AreaFlipEndListener(this));
  }
}

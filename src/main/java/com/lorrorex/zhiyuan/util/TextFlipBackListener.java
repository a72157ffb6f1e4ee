/*
 * Last step of the flip to the text page. It straightens the list view and writes the formatted
 * province into the area text. It then lowers the entered score to the province's limit when the
 * score is higher, e.g. 700 becomes 600 when the province gives 600. An empty input is left
 * untouched.
 */
package com.lorrorex.zhiyuan.util;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class TextFlipBackListener extends AnimatorListenerAdapter {

  final TextFlipEndListener parent;

  TextFlipBackListener(TextFlipEndListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    ViewHelper.setRotationY(parent.parent.flipView, 0);
    parent.parent.areaText.setText(StringUtil.formatProvince(DialogHelper.selectedProvince));
    int scoreRange = ScoreUtil.getScoreByProvince(DialogHelper.selectedProvince);
    String scoreText = parent.parent.numberInput.getText().toString().trim();
    if (scoreText.isEmpty()) {
      return;
    }
    // Expects a non-empty input to hold an integer.
    int score = Integer.parseInt(scoreText);
    if (scoreRange < score) {
      parent.parent.numberInput.setText(String.valueOf(scoreRange));
    }
  }
}

/*
 * Handles a tap on the other subject choice image: it shows normalImage as unchosen, selectedImage
 * as chosen and sets the shared DialogHelper.subjectType to 1.
 */
package com.lorrorex.zhiyuan.util;

import android.view.View;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;

final class OtherImageChoiceClickListener implements View.OnClickListener 
{
  final ImageView normalImage;
  final ImageView selectedImage;
  OtherImageChoiceClickListener(ImageView normalImage,ImageView selectedImage)
  { 
    this.normalImage = normalImage;
    this.selectedImage = selectedImage;
  }

  @Override
  public void onClick(View view)
  {
    normalImage.setImageResource(R.drawable.home_popup_nochoice_normal);
    selectedImage.setImageResource(R.drawable.home_popup_choice_selected);
    // ScoreSubmitClickListener changes any value other than 1 or 2 to 2, so this click is how 1
    // gets recorded.
    DialogHelper.subjectType = 1;
  }
}

/*
 * Handles a tap on one of two subject choice images: it marks selectedImage as chosen, resets the
 * other image to unchosen and sets the shared DialogHelper.subjectType to 2.
 */
package com.lorrorex.zhiyuan.util;

import android.view.View;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;

final class ImageChoiceClickListener implements View.OnClickListener 
{
  final ImageView selectedImage;
  final ImageView normalImage;
  
  ImageChoiceClickListener(ImageView selectedImage,ImageView normalImage)
  { 
    this.selectedImage = selectedImage;
    this.normalImage = normalImage;
  }

  @Override
  public void onClick(View view)
  {
    selectedImage.setImageResource(R.drawable.home_popup_choice_selected);
    normalImage.setImageResource(R.drawable.home_popup_nochoice_normal);
    // 2 is one of the two values ScoreSubmitClickListener keeps as it is;
    // OtherImageChoiceClickListener sets the other value, 1.
    DialogHelper.subjectType = 2;
  }  
}

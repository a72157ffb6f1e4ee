/*
 * Turns any dismissal of a dialog into a click on its cancel image, so the given click listener
 * runs the same code whether the user taps cancel or the dialog closes another way.
 */
package com.lorrorex.zhiyuan.util;

import android.content.DialogInterface;
import android.view.View;

import com.lesdge.cdgawb.R;

final class CancelOnDismissListener implements DialogInterface.OnDismissListener 
{
  final View.OnClickListener clickListener;
  final View dialogView;
  
  CancelOnDismissListener(View.OnClickListener clickListener,View dialogView)
  { 
    this.clickListener = clickListener;
    this.dialogView = dialogView;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {    
    // The cancel image is looked up in dialogView when the dialog is dismissed, so the layout must
    // contain that id.
    clickListener.onClick(dialogView.findViewById(R.id.mylexue_image_cancle));
  }
}

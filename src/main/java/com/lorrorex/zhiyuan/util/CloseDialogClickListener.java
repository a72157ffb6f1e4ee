/*
 * Click listener that dismisses the captured dialog, whichever view was clicked.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener 
{
  final Dialog dialog;
  
  CloseDialogClickListener(Dialog dialog)
  { 
    this.dialog = dialog;
  }

  @Override
  public void onClick( View view )
  {
    // The clicked view is ignored.
    dialog.dismiss();
  }
}

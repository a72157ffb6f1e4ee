/*
 * Wraps a click listener so the dialog closes after that listener runs.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener 
{
  final View.OnClickListener wrappedListener;
  final Dialog dialog;
  DialogDismissClickListener(View.OnClickListener listener,Dialog dialog)
  { 
    this.wrappedListener = listener;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // The wrapped listener runs first, and the isShowing check skips dismissing a dialog that the
    // listener already closed.
    wrappedListener.onClick(view);
    
    if (dialog.isShowing())
      dialog.dismiss();
  }
}

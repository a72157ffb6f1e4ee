/*
 * On click, hides the soft keyboard tied to the input field's window and then closes the dialog.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class HideKeyboardDismissListener implements View.OnClickListener 
{
  final Dialog dialog;
  final Context context;
  final EditText inputField;
  
  HideKeyboardDismissListener(Dialog dialog,Context context,EditText inputField)
  { 
    this.dialog = dialog;
    this.context = context;
    this.inputField = inputField;
  }

  @Override
  public void onClick(View view)
  {
    // With a null dialog the click does nothing at all, and the keyboard is also left up.
    if (dialog != null)
    {
      // The keyboard is hidden through the input field's window token before the dialog is
      // dismissed, and flag 0 asks for no special hide behaviour.
      InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);  
      imm.hideSoftInputFromWindow(inputField.getWindowToken(),0);
      dialog.dismiss();
    }
  }
}

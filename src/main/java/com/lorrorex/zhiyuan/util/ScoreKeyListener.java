/*
 * Watches raw key presses in the score field. Delete clears the hint, so a numeric hint can no
 * longer stand in for an empty field. Enter on an empty field with a numeric hint confirms that
 * hint value through DialogHelper.confirmScoreWithOptions.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class ScoreKeyListener implements View.OnKeyListener 
{
  final EditText scoreInput;
  final Context context;
  final Dialog dialog;
  final boolean flag1;
  final boolean flag2;
  
  ScoreKeyListener(EditText scoreInput,Context context,Dialog dialog,boolean flag1,boolean flag2)
  { 
    this.scoreInput = scoreInput;
    this.context = context;
    this.dialog = dialog;
    this.flag1 = flag1;
    this.flag2 = flag2;
  }

  @Override
  public boolean onKey( View v, int keyCode, KeyEvent event )
  {
    if (keyCode == KeyEvent.KEYCODE_DEL) 
    {
      // Once the hint is cleared, the hint fallback used by the score listeners no longer applies,
      // so only typed text can be confirmed.
      scoreInput.setHint("");
    } 
    else if (keyCode == KeyEvent.KEYCODE_ENTER) 
    {
      // Enter with typed text, or with a hint that is not numeric, is not acted on here.
      if (DialogHelper.isNumeric(scoreInput.getHint().toString()) && TextUtils.isEmpty(scoreInput.getText().toString())) 
      {
        int num1 = Integer.parseInt(scoreInput.getHint().toString());
        DialogHelper.confirmScoreWithOptions(context,num1,scoreInput,dialog,flag1,flag2);
      }
    }
    // Returning false never consumes the key, so the field still processes Delete and Enter
    // itself.
    return false;
  }
}

/*
 * Runs the confirm button's score check when the keyboard's Done action reaches the score field,
 * or when an IME_NULL action does, such as a hardware Enter. An empty field falls back to a
 * numeric hint. Typed text must be numeric and not above maxScore, and unlike
 * ScoreConfirmClickListener a typed zero is accepted. An accepted value goes to
 * DialogHelper.confirmScoreWithOptions with the two flags.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lesdge.cdgawb.R;

final class ScoreEditorActionListener implements TextView.OnEditorActionListener 
{
  final EditText scoreInput;
  final Context context;
  final Dialog dialog;
  final boolean flag1;
  final boolean flag2;
  final int maxScore;
  
  ScoreEditorActionListener(EditText scoreInput,Context context,Dialog dialog,boolean flag1,boolean flag2,int maxScore)
  { 
    this.scoreInput = scoreInput;
    this.context = context;
    this.dialog = dialog;
    this.flag1 = flag1;
    this.flag2 = flag2;
    this.maxScore = maxScore;
  }

  @Override
  public boolean onEditorAction( TextView v, int actionId,KeyEvent event )
  {
    int num1 = -1;
    int num2 = -1;
    // Both handled action ids end by returning true, which marks the action as consumed; any other
    // action id falls through to return false.
    switch (actionId) 
    {
      case EditorInfo.IME_NULL:
      case EditorInfo.IME_ACTION_DONE:
        // On the hint path, hint "600" with empty text confirms 600 without comparing it to
        // maxScore.
        if (DialogHelper.isNumeric(scoreInput.getHint().toString()) && TextUtils.isEmpty(scoreInput.getText().toString())) 
        {
          num1 = Integer.parseInt(scoreInput.getHint().toString());
          DialogHelper.confirmScoreWithOptions(context,num1,scoreInput,dialog,flag1,flag2);
        } 
        else 
        {
          if (DialogHelper.isNumeric(scoreInput.getText().toString())) 
          {
            num2 = Integer.parseInt(scoreInput.getText().toString());
            // A value over the limit, for example 800 with maxScore 750, shows the wrong-info
            // toast and keeps the dialog open.
            if (num2 > maxScore) 
            {
              ToastManager.getInstance().show(context,context.getString(R.string.dialog_wrong_info),ToastType.ATTENTION);
              return true;
            } 
            else 
            {
              DialogHelper.confirmScoreWithOptions(context,num2,scoreInput,dialog,flag1,flag2);
            }
          } 
          else 
          {
            // Text that is not numeric, including an empty field whose hint is not numeric, only
            // shows the literal prompt toast.
            ToastManager.getInstance().show(context,"请输入您的分数",ToastType.ATTENTION);
          }
        }
        
        // Each branch of this check returns true, so a handled action is always consumed.
        if (num1 < 0 && num2 < 0)
        {
          return true;
        } 
        else 
        {
          if (num1 > maxScore) 
          {
            ToastManager.getInstance().show(context,context.getString(R.string.dialog_wrong_info),ToastType.ATTENTION);
            return true;
          } 
          else 
          {
            return true;
          }
        }
    }
    return false;
  }
}

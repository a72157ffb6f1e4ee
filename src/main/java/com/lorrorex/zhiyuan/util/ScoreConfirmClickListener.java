/*
 * Validates the score in a dialog's input field when the confirm view is clicked, then passes an
 * accepted value and the two flags to DialogHelper.confirmScoreWithOptions. A numeric hint stands
 * in for an empty field. Typed text must be numeric, must not be above maxScore and, when
 * zeroInvalid is set, must not be zero. A rejected value shows an attention toast and leaves the
 * dialog open.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lesdge.cdgawb.R;

final class ScoreConfirmClickListener implements View.OnClickListener 
{
  final EditText scoreInput;
  final Context context;
  final Dialog dialog;
  final boolean flag1;
  final boolean flag2;
  final int maxScore;
  /**
   * When true, a typed 0 is refused; the hint path does not run this check.
   */
  final boolean zeroInvalid;
  
  ScoreConfirmClickListener(EditText scoreInput,Context context,Dialog dialog,boolean flag1,boolean flag2,int maxScore,boolean zeroInvalid)
  { 
    this.scoreInput = scoreInput;
    this.context = context;
    this.dialog = dialog;
    this.flag1 = flag1;
    this.flag2 = flag2;
    this.maxScore = maxScore;
    this.zeroInvalid = zeroInvalid;
  }

  @Override
  public void onClick(View view)
  {
    // -1 marks that no value was parsed on that path.
    int num1 = -1;
    int num2 = -1;
    // An empty field with a numeric hint, for example hint "520" and no text, confirms 520 without
    // the maxScore or zero checks.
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
        // With maxScore 750, a typed "751" is refused here, while "750" passes on to the zero
        // check.
        if (num2 > maxScore) 
        {
          ToastManager.getInstance().show(context,context.getString(R.string.dialog_wrong_info),ToastType.ATTENTION);
          return;
        } 
        else if(zeroInvalid && num2==0)
        {
          // Reached only when zeroInvalid is set and the typed value parses to 0, so "0" and "00"
          // both end here.
          ToastManager.getInstance().show(context,context.getString(R.string.dialog_wrong_score_zero_tip),ToastType.ATTENTION);
          return;
        }
        else 
        {
          DialogHelper.confirmScoreWithOptions(context,num2,scoreInput,dialog,flag1,flag2);
        }
      } 
      else 
      {
        // Text that is not numeric, including an empty field whose hint is not numeric, only shows
        // the literal prompt toast.
        ToastManager.getInstance().show(context,"请输入您的分数",ToastType.ATTENTION);
      }
    }
    
    if (num1 < 0 && num2 < 0) 
    {
      return;
    } 
    else if (num1 > maxScore) 
    {
      ToastManager.getInstance().show(context,context.getString(R.string.dialog_wrong_info),ToastType.ATTENTION);
    }
  }
}

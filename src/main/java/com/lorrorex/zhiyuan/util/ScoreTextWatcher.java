/*
 * Checks the score field against maxScore after each edit. A value over the limit shows hintView.
 * A value from 100 to maxScore hides hintView, stores the score on SignInUser when saveScore is
 * set and schedules DelayedDismissRunnable 300 ms later; that runnable reads this watcher's fields
 * to close the dialog.
 */
package com.lorrorex.zhiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrorex.zhiyuan.model.SignInUser;

final class ScoreTextWatcher implements TextWatcher 
{
  final int maxScore;
  final TextView hintView;
  final boolean saveScore;
  final EditText scoreInput;
  final Dialog dialog;
  final Context context;
  final boolean userFlag;
  
  ScoreTextWatcher(int maxScore, TextView hintView, boolean saveScore, EditText scoreInput,Dialog dialog,Context context,boolean userFlag)
  { 
    this.maxScore = maxScore;
    this.hintView = hintView;
    this.saveScore = saveScore;
    this.scoreInput = scoreInput;
    this.dialog = dialog;
    this.context = context;
    this.userFlag = userFlag;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Text that does not parse, such as an empty field, leaves score at 0, so it falls into the
    // last branch.
    int score = 0;
    try 
    {
      score = Integer.parseInt(s.toString());
    } 
    catch (NumberFormatException e) 
    {
    }
    
    if (score > maxScore) 
    {
      hintView.setVisibility(View.VISIBLE);
    } 
    else if (score >= 100 && score <= maxScore) 
    {
      hintView.setVisibility(View.INVISIBLE);
      if (saveScore)
        SignInUser.getInstance().setUserScore(Integer.parseInt(scoreInput.getText().toString()));
      // A valid score closes the dialog shortly after typing stops
      new Handler().postDelayed(new DelayedDismissRunnable(this), 300);
    } 
    else
    {
      // Values below 100, including text that does not parse, only hide the hint.
      hintView.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void beforeTextChanged( CharSequence s, int start,int count, int after )
  {
  }

  @Override
  public void onTextChanged( CharSequence s, int start,int before, int count )
  {
  }
}

package com.lorrorex.zhiyuan.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.bean.UserInfoChangedEvent;

import de.greenrobot.event.EventBus;

/**
 * Runs after the 300 ms delay. Field values are read at run time, not when posted.
 */
class DelayedDismissRunnable implements Runnable 
{
  final ScoreTextWatcher watcher;
  DelayedDismissRunnable(ScoreTextWatcher watcher)
  { 
    this.watcher = watcher;
  }

  @Override
  public void run() 
  {
    ZhiyuanApplication.getAnalytics().onEvent("ScoreConfirm");
    // Dismisses, hides the keyboard, then announces the change.
    watcher.dialog.dismiss();
    
    InputMethodManager imm = (InputMethodManager)watcher.context.getSystemService(Context.INPUT_METHOD_SERVICE);   
    imm.hideSoftInputFromWindow(watcher.scoreInput.getWindowToken(),0);
    
    // A saved score announces a user change. Otherwise the typed text is sent as the score value.
    if (watcher.saveScore)
      EventBus.getDefault().post(UserInfoChangedEvent.build(watcher.userFlag));
    else
      EventBus.getDefault().post(UserInfoChangedEvent.build("score", watcher.scoreInput.getText().toString()));
  }    
}

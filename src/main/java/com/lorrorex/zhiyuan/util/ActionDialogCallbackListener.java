/*
 * Routes the two buttons of a dialog: Cancel opens the class info screen for "MainActivity", and
 * Ok passes the stored option id to DialogHelper.handleVipAction.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;

import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

final class ActionDialogCallbackListener implements DialogListener 
{
  final Context context;
  final int optionId;
  
  ActionDialogCallbackListener(Context context,int optionId)
  { 
    this.context = context;
    this.optionId = optionId;
  }

  @Override
  public void onResult( DialogButton button )
  {
    // Any other button value matches no case, so the callback does nothing.
    switch (button) 
    {
      case Cancel:
        AppNavigator.openClassInfo(context, "MainActivity");
        break;
      case Ok:
        DialogHelper.handleVipAction(context,optionId);
        break;
    }
  }
}

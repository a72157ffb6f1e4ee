/*
 * Builds arrays once, when the class loads, that map each dialog button enum constant's ordinal to
 * a small case number, so a switch can branch on plain ints.
 */
package com.lorrorex.zhiyuan.util;

import com.lorrorex.zhiyuan.view.widget.ConfirmDialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogButton;

// Ordinal lookup tables for switches over the dialog button enums
class ActionSwitchMap 
{
  static final     int $SwitchMap$com$lorrorex$zhiyuan$view$widget$DialogButton[];
  static final     int $SwitchMap$com$lorrorex$zhiyuan$view$widget$ConfirmDialogButton[];

  static 
  {
    // Each array is sized by the enum's current constant count, and slots for constants not listed
    // here stay 0, so Cancel maps to 1 and Ok maps to 2.
    $SwitchMap$com$lorrorex$zhiyuan$view$widget$DialogButton = new int[DialogButton.values().length];
    try 
    {
      $SwitchMap$com$lorrorex$zhiyuan$view$widget$DialogButton[DialogButton.Cancel.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) 
    {
    }
    try 
    {
      $SwitchMap$com$lorrorex$zhiyuan$view$widget$DialogButton[DialogButton.Ok
          .ordinal()] = 2;
    }
    catch (NoSuchFieldError e) 
    {
    }
    // Only Ok is mapped for the confirm-button enum.
    $SwitchMap$com$lorrorex$zhiyuan$view$widget$ConfirmDialogButton = new int[ConfirmDialogButton.values().length];
    try 
    {
      $SwitchMap$com$lorrorex$zhiyuan$view$widget$ConfirmDialogButton[ConfirmDialogButton.Ok.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) 
    {
    }
  }
}

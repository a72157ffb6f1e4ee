/*
 * Holds static lookup tables indexed by enum ordinal. One is for DialogButton, with Ok mapped to 1
 * and Cancel to 2; the other is for Message.Type, with IMAGE mapped to 1. Slots that are not set
 * stay 0.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.model.contact.Message;
import com.lorrorex.zhiyuan.view.widget.DialogButton;

class SwitchMaps {
    static final int $SwitchMap$com$lorrorex$zhiyuan$view$widget$DialogButton[]
            = new int[DialogButton.values().length];
    static final int $SwitchMap$com$lorrorex$zhiyuan$model$contact$Message$Type[];

    static{
        try {
            // Each assignment catches NoSuchFieldError, so a constant missing at run time leaves
            // its slot at 0 instead of failing class initialisation.
            $SwitchMap$com$lorrorex$zhiyuan$view$widget$DialogButton[DialogButton.Ok.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$lorrorex$zhiyuan$view$widget$DialogButton[DialogButton.Cancel.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$lorrorex$zhiyuan$model$contact$Message$Type = new int[Message.Type.values().length];
        try {
            $SwitchMap$com$lorrorex$zhiyuan$model$contact$Message$Type[Message.Type.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

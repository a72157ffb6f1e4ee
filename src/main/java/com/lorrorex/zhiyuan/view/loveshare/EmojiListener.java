/*
 * Connects the expression picker to the input box: a tap sends a KEYCODE_DEL (backspace) key press
 * to the edit text, and a picked expression is passed on to setExpression.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.view.KeyEvent;

import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.ActionCallback;

class EmojiListener implements ActionCallback {

    final LoveShareInputBoxView inputBox;
    EmojiListener(LoveShareInputBoxView lv){
        inputBox = lv;
    }
    @Override
    public void onTap() {
        AppUtils.sendKeyPress(inputBox.inputEditText, KeyEvent.KEYCODE_DEL);
    }

    @Override
    public void onInput(String expression) {
        inputBox.setExpression(expression);
    }
}

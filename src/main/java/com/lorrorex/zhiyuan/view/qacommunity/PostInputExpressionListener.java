/*
 * Connects the expression picker to the input box: an input string goes to setExpression, and a
 * tap sends a delete key press to the edit text.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.KeyEvent;

import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.ActionCallback;

class PostInputExpressionListener implements ActionCallback {

    final PostInputBoxView inputBox;

    PostInputExpressionListener(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onTap() {
        // The simulated KEYCODE_DEL acts like a backspace key on the edit text.
        AppUtils.sendKeyPress(inputBox.inputEditText, KeyEvent.KEYCODE_DEL);
    }

    @Override
    public void onInput(String input) {
        inputBox.setExpression(input);
    }

}

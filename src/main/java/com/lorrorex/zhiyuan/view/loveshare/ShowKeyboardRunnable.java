/*
 * Gets the input method service from the input box's context and shows the soft keyboard for its
 * edit text. It uses SHOW_FORCED, which keeps the keyboard open until it is explicitly hidden.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final LoveShareInputBoxView inputBox;
    ShowKeyboardRunnable(LoveShareInputBoxView lv){
        inputBox = lv;
    }
    @Override
    public void run() {
        InputMethodManager inputMgr = (InputMethodManager) inputBox.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(inputBox.inputEditText, InputMethodManager.SHOW_FORCED);

    }
}

/*
 * Forces the soft keyboard open for the input edit text with SHOW_FORCED. It looks up the input
 * method service on each run instead of using the box's inputMethodManager field.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PostInputShowKeyboardRunnable implements Runnable {

    final PostInputBoxView inputBox;

    PostInputShowKeyboardRunnable(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) inputBox.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputBox.inputEditText, InputMethodManager.SHOW_FORCED);
    }

}

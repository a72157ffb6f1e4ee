/*
 * Hides the soft keyboard from the edit text's window, but only when the box's context is an
 * Activity. Any exception thrown while doing so is swallowed, so a failure here is silent.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.app.Activity;

class PostInputHideKeyboardRunnable implements Runnable {

    final PostInputBoxView inputBox;

    PostInputHideKeyboardRunnable(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        try {
            if (inputBox.getContext() instanceof Activity) {
                inputBox.inputEditText.requestFocus();
                inputBox.inputMethodManager.hideSoftInputFromWindow(inputBox.inputEditText.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

}

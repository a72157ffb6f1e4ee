/*
 * Hides the soft keyboard for the input box's edit text when run, but only when the box's context
 * is an Activity. It focuses the field first, then hides input for that field's window; any
 * exception is caught and dropped.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.app.Activity;

class HideKeyboardRunnable implements Runnable {

    final LoveShareInputBoxView inputBox;

    HideKeyboardRunnable(LoveShareInputBoxView lv){
        inputBox = lv;
    }

    @Override
    public void run() {
        try {
            if(inputBox.getContext() instanceof Activity){
                inputBox.inputEditText.requestFocus();
                inputBox.inputMethodManager.hideSoftInputFromWindow(inputBox.inputEditText.getWindowToken(), 0);

            }
        } catch (Exception ex) {

        }
    }
}

/*
 * Runnable that tells the input box's listener to hide the picker, and does so only while the
 * expression view is not visible and a listener is set.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.view.View;

class HideKeyboardTask implements Runnable {

    final LoveShareInputBoxView inputBox;

    HideKeyboardTask(LoveShareInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        if (inputBox.expressionView.getVisibility() != View.VISIBLE
                && inputBox.inputBoxListener != null) {
            inputBox.inputBoxListener.setPickerVisible(false);
        }
    }
}

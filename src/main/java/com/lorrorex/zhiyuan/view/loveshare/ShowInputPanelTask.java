/*
 * Runnable that switches the input box to the expression panel. It hides the expression button and
 * shows the keyboard button and the expression view, then tells any set listener that the picker
 * is visible.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.view.View;

class ShowInputPanelTask implements Runnable {

    final LoveShareInputBoxView inputBox;

    ShowInputPanelTask(LoveShareInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        inputBox.expressionButton.setVisibility(View.GONE);
        inputBox.keyboardButton.setVisibility(View.VISIBLE);
        inputBox.expressionView.setVisibility(View.VISIBLE);
        if (inputBox.inputBoxListener != null) {
            inputBox.inputBoxListener.setPickerVisible(true);
        }
    }
}

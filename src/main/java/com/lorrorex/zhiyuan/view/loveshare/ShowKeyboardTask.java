/*
 * Runnable that only tells the input box's listener, when one is set, that the picker is visible;
 * it changes no views itself.
 */
package com.lorrorex.zhiyuan.view.loveshare;

class ShowKeyboardTask implements Runnable {

    final LoveShareInputBoxView inputBox;

    ShowKeyboardTask(LoveShareInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        if (inputBox.inputBoxListener != null) {
            inputBox.inputBoxListener.setPickerVisible(true);
        }
    }
}

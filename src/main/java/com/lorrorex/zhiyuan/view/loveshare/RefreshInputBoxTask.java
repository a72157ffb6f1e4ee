/*
 * Runnable that switches the input box to keyboard mode by calling its showKeyboardMode when run.
 */
package com.lorrorex.zhiyuan.view.loveshare;

class RefreshInputBoxTask implements Runnable {

    final LoveShareInputBoxView inputBox;

    RefreshInputBoxTask(LoveShareInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        inputBox.showKeyboardMode();
    }
}

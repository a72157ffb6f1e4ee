/*
 * Switches the input box to expression mode: the expression button hides, the keyboard button and
 * panel show, and the callback learns the input is visible.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

class PostInputShowPanelRunnable implements Runnable {

    final PostInputBoxView inputBox;

    PostInputShowPanelRunnable(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        inputBox.expressionButton.setVisibility(View.GONE);
        inputBox.keyboardButton.setVisibility(View.VISIBLE);
        inputBox.panel.setVisibility(View.VISIBLE);
        if (inputBox.inputCallback != null) {
            inputBox.inputCallback.onVisibilityChanged(true);
        }
    }

}

/*
 * Re-enables the input box's send button when run; being a Runnable, it can be posted to run after
 * the current UI work.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

class PostInputEnableRunnable implements Runnable {

    final PostInputBoxView inputBox;

    PostInputEnableRunnable(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        inputBox.sendButton.setEnabled(true);
    }

}

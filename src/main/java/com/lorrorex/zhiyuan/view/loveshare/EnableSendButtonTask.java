/*
 * Runnable that re-enables the input box's send button when run, by reaching into the box's
 * package-visible sendButton field.
 */
package com.lorrorex.zhiyuan.view.loveshare;

/**
 * 设置发送按钮可用
 */
class EnableSendButtonTask implements Runnable {

    final LoveShareInputBoxView inputBox;

    EnableSendButtonTask(LoveShareInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        inputBox.sendButton.setEnabled(true);
    }
}

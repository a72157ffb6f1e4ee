/*
 * Re-enables the input box's send button through its ReplyErrorListener; this runnable is posted
 * to the main handler after a reply request fails.
 */
package com.lorrorex.zhiyuan.view.loveshare;

class ReplyEnableRunnable implements Runnable{
    final ReplyErrorListener parent;
    ReplyEnableRunnable(ReplyErrorListener el){
        parent=el;
    }
    @Override
    public void run() {
        parent.inputBox.sendButton.setEnabled(true);
    }
}

/*
 * Re-enables the input box's send button through its PostErrorListener; this runnable is posted to
 * the main handler after a failed post.
 */
package com.lorrorex.zhiyuan.view.loveshare;

class PostEnableRunnable implements Runnable {
    final PostErrorListener parent;
    PostEnableRunnable(PostErrorListener el){
        parent=el;
    }

    @Override
    public void run() {
        parent.inputBox.sendButton.setEnabled(true);
       }
}

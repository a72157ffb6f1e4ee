/*
 * Re-enables the send button of the input box that belongs to the given reply error listener; it
 * is posted after a failed reply.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

class PostReplyErrorRunnable implements Runnable {

    final PostReplyErrorListener listener;

    PostReplyErrorRunnable(PostReplyErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.inputBox.sendButton.setEnabled(true);
    }

}

/*
 * Re-enables the send button of the input box that belongs to the given error listener; it is
 * posted after a failed comment.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

class PostCommentErrorRunnable implements Runnable {

    final PostCommentErrorListener listener;

    PostCommentErrorRunnable(PostCommentErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.inputBox.sendButton.setEnabled(true);
    }

}

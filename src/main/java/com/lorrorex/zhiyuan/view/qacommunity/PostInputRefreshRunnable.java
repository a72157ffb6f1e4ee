/*
 * Defers a call to the input box's refreshInputState until the runnable runs, for example after it
 * is posted to a handler.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

class PostInputRefreshRunnable implements Runnable {

    final PostInputBoxView inputBox;

    PostInputRefreshRunnable(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        inputBox.refreshInputState();
    }

}

/*
 * Tells the input callback, if one is set, that the input became visible; unlike the hide
 * runnable, it checks no panel state.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

class PostInputShowCallbackRunnable implements Runnable {

    final PostInputBoxView inputBox;

    PostInputShowCallbackRunnable(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        if (inputBox.inputCallback != null) {
            inputBox.inputCallback.onVisibilityChanged(true);
        }
    }

}

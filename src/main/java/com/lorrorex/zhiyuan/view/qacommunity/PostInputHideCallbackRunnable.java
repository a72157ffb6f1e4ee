/*
 * Reports the input as hidden only if the panel is still not visible when this runs, so a panel
 * reopened in the meantime causes no false hide callback.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.view.View;

class PostInputHideCallbackRunnable implements Runnable {

    final PostInputBoxView inputBox;

    PostInputHideCallbackRunnable(PostInputBoxView inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void run() {
        if (inputBox.panel.getVisibility() != View.VISIBLE) {
            if (inputBox.inputCallback != null) {
                inputBox.inputCallback.onVisibilityChanged(false);
            }
        }
    }

}

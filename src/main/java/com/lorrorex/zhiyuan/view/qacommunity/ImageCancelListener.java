/*
 * Stops the pending image load into the action view's image view when the share loading dialog is
 * cancelled, so the share flow does not wait on the first post image.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.content.DialogInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageCancelListener implements DialogInterface.OnCancelListener {

    final PostActionClickListener actionListener;

    ImageCancelListener(PostActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ImageLoader.getInstance().cancelDisplayTask(actionListener.actionView.imageView);
    }

}

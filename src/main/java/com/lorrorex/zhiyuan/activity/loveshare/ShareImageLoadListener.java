/*
 * Receives the asynchronous load of the post's cover when it is not in the memory cache. Only a
 * completed load opens the share dialog with the loaded bitmap, so a failed or cancelled load
 * leaves the share tap with no visible result.
 */
package com.lorrorex.zhiyuan.activity.loveshare;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageLoadListener implements ImageLoadingListener {
    final LoveshareHotActivity activity;

    ShareImageLoadListener(LoveshareHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // showShareDialog ignores this call if a share dialog is already showing.
        activity.showShareDialog(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

}

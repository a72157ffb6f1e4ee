/*
 * Keeps the image viewer's loading and error views in step with Universal Image Loader progress.
 * Start shows the spinner and hides the error view, and failure or cancellation swaps the spinner
 * for the error view. Completion puts the bitmap into the gesture view, keeps it on the activity
 * for saving, and hides the spinner.
 */
package com.lorrorex.zhiyuan.activity.shared;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final ImageBrowseActivity activity;
    ImageLoadListener(ImageBrowseActivity activity) { this.activity = activity;}

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        activity.bigImage.setImageBitmap(loadedImage);
        // Storing the bitmap here enables the save button's handler, which ignores clicks while it
        // is null.
        activity.bitmap = loadedImage;
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }
}

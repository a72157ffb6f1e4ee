/*
 * Universal Image Loader callback that toggles ImageBrowserView's progress bar and error container
 * as a load starts, fails, completes or is cancelled.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the progress bar while the big image loads, and the error view if it fails.
 */
class ImageLoadCallback implements ImageLoadingListener {

    final ImageBrowserView view;

    ImageLoadCallback(ImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View v) {
        view.loadingProgressBar.setVisibility(View.VISIBLE);
        // A new load starts by clearing any earlier error view.
        view.loadingErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
        view.loadingProgressBar.setVisibility(View.GONE);
        // Failure leaves only the error view shown.
        view.loadingErrorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
        view.loadingProgressBar.setVisibility(View.GONE);
        // Success hides both, leaving the image itself.
        view.loadingErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View v) {
        // Cancelling hides the progress but leaves the error container as it was.
        view.loadingProgressBar.setVisibility(View.GONE);
    }
}

/*
 * Swaps the grid image's background while an image loads: a placeholder drawable when loading
 * starts and transparent when it completes.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.graphics.Bitmap;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PostImageLoadingListener implements ImageLoadingListener {

    final PostImageGridView imageGridView;

    PostImageLoadingListener(PostImageGridView imageGridView) {
        this.imageGridView = imageGridView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // This changes the grid's own imageView, not the view argument passed in by the loader.
        imageGridView.imageView.setBackgroundResource(R.drawable.pic_default_item);
    }

    /**
     * Failure leaves the placeholder background from onLoadingStarted in place.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageGridView.imageView.setBackgroundResource(R.color.transparent);
    }

    /**
     * A cancelled load also keeps the placeholder.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}

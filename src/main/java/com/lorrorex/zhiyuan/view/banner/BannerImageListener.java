/*
 * Image-loading callbacks for a BannerView's cover image: a placeholder background is shown while
 * loading and is cleared to transparent once the bitmap arrives.
 */
package com.lorrorex.zhiyuan.view.banner;

import android.graphics.Bitmap;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerImageListener implements ImageLoadingListener {
    final BannerView bannerView;

    BannerImageListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onLoadingCancelled(String url, View view) {

    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        // The cover image is null until the banner view finishes inflating, hence the check here
        // and in onLoadingStarted.
        if (bannerView.coverImage != null) {
            bannerView.coverImage.setBackgroundResource(R.color.transparent);
        }

    }

    /**
     * On failure or cancellation the placeholder background set in onLoadingStarted stays in
     * place.
     */
    @Override
    public void onLoadingFailed(String url, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingStarted(String url, View view) {
        if (bannerView.coverImage != null) {
            bannerView.coverImage.setBackgroundResource(R.drawable.pic_default_item);
        }

    }
}

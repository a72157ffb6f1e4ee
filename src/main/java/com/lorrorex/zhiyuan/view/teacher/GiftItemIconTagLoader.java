/*
 * Image-loading callback for a gift item: once a bitmap has loaded, it becomes the item's
 * thumbnail drawable, and the thumbnail is tagged with the gift icon's URL. The start, failure and
 * cancellation callbacks do nothing.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GiftItemIconTagLoader implements ImageLoadingListener {

    final GiftItemView itemView;

    GiftItemIconTagLoader(GiftItemView itemView) {
        this.itemView = itemView;
    }


    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        itemView.thumbImage.setImageDrawable(new BitmapDrawable(bitmap));
        // The tag comes from the item's current gift data, not from the URL the loader reports,
        // and is null when the gift has no icon.
        itemView.thumbImage.setTag(itemView.giftData.gift_icon == null ? null : itemView.giftData.gift_icon.url);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}

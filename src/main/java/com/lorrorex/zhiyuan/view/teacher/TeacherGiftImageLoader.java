/*
 * Image-loading callback that shows a loaded bitmap in the teacher gift item's gift image. Unlike
 * the gift item loaders, it sets no tag. The start, failure and cancellation callbacks do nothing,
 * so this listener changes no view when a load fails.
 */
package com.lorrorex.zhiyuan.view.teacher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TeacherGiftImageLoader implements ImageLoadingListener {

    final TeacherGiftItemView giftItemView;

    TeacherGiftImageLoader(TeacherGiftItemView itemView) {
        giftItemView = itemView;
    }


    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        giftItemView.giftImage.setImageDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}

/*
 * Image loader callbacks for a chat picture row. Start shows the loading view and hides the
 * picture. Completion hides loading, shows the picture and mask, and sizes the picture from the
 * UserIcon's recorded width and height. Failure only hides loading. All of this goes through the
 * NewMessageView fields loadingView, pictureView, maskView, maxWidth and maxHeight, so those must
 * be set on the row before a load starts.
 */
package com.lorrorex.zhiyuan.chat.view;

import android.graphics.Bitmap;
import android.view.View;

import com.lorrorex.zhiyuan.bean.MoveSelectionEvent;
import com.lorrorex.zhiyuan.model.contact.UserIcon;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

/**
 * Drives the loading, picture and mask views of one picture row, sent or received, from image loader
 * callbacks for a single UserIcon.
 */
final class ImageLoadListener implements ImageLoadingListener {
    final UserIcon userIcon;
    final NewMessageView outerView;
    ImageLoadListener(NewMessageView outerView, UserIcon userIcon) {
        this.outerView = outerView;
        this.userIcon = userIcon;

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        // Status 1 marks the icon as loaded, so the event is posted only on the first completion
        // for a given UserIcon and not when the same icon loads again.
        if (userIcon.status != 1){
            userIcon.status = 1;
            EventBus.getDefault().post(MoveSelectionEvent.build());
        }
        outerView.loadingView.setVisibility(View.GONE);
        outerView.pictureView.setVisibility(View.VISIBLE);
        outerView.maskView.setVisibility(View.VISIBLE);
        //设置图片显示的宽高
        if (userIcon.height >= outerView.maxHeight){
            outerView.pictureView.getLayoutParams().width = userIcon.width * outerView.maxHeight/userIcon.height;
            outerView.pictureView.getLayoutParams().height = outerView.maxHeight;
        }else if(userIcon.width >= outerView.maxWidth){
            outerView.pictureView.getLayoutParams().width = outerView.maxWidth;
            outerView.pictureView.getLayoutParams().height = userIcon.height * outerView.maxWidth/userIcon.width;
        }else {
            outerView.pictureView.getLayoutParams().width = userIcon.width;
            outerView.pictureView.getLayoutParams().height = userIcon.height;
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        // The picture stays hidden, as onLoadingStarted left it.
        outerView.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        outerView.loadingView.setVisibility(View.VISIBLE);
        outerView.pictureView.setVisibility(View.GONE);
        outerView.maskView.setVisibility(View.INVISIBLE);
    }

}

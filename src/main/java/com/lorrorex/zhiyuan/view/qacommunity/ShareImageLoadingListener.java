/*
 * Finishes the image share started by the action click listener once the first post image has
 * loaded. On failure it dismisses the loading dialog and shares without an image. On success it
 * stores the loaded bitmap in GlobalData and opens a share dialog built from the app icon, a
 * slogan and the post's share URL.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.GlobalData;
import com.lorrorex.zhiyuan.util.DialogHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.media.UMImage;

class ShareImageLoadingListener implements ImageLoadingListener {

    final PostActionClickListener actionListener;

    ShareImageLoadingListener(PostActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // progressDialog is used directly; the click listener creates it before the image display
        // starts.
        if (actionListener.actionView.progressDialog.isShowing()) {
            actionListener.actionView.progressDialog.dismiss();
        }
        actionListener.actionView.shareWithoutImage();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (actionListener.actionView.progressDialog.isShowing()) {
            actionListener.actionView.progressDialog.dismiss();
        }

        // The share dialog's image is the app icon decoded from resources, not the loaded picture;
        // the picture goes to GlobalData instead.
        Bitmap icon = BitmapFactory.decodeResource(actionListener.actionView.getResources(), R.drawable.icon_share_app);
        UMImage image = new UMImage(actionListener.actionView.getContext(), icon);
        GlobalData.getInstance().setSharedBitmap(loadedImage);
        // Keeping the dialog on the action view lets the click listener ignore share taps while it
        // is showing.
        actionListener.actionView.shareDialog = DialogHelper.showSharedDialog(actionListener.actionView.getContext(), "",
                actionListener.actionView.getContext().getString(R.string.post_card_shared_slogan), actionListener.actionView.post.share_url,
                image, 3);
        actionListener.actionView.shareDialog.show();
    }

    /**
     * A cancelled load neither shares nor touches the dialog, since a cancel from
     * ImageCancelListener comes from the dialog itself being cancelled.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}

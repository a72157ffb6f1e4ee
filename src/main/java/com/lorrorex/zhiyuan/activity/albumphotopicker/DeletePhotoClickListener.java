/*
 * Opens a text dialog when the browser's delete button is pressed; the photo is removed only when
 * DeletePhotoConfirmListener receives Ok.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import android.view.View;

import com.lorrorex.zhiyuan.util.DialogHelper;

/**
 * Asks before deleting the photo on screen.
 */
class DeletePhotoClickListener implements View.OnClickListener {

    final PhotoBrowserActivity activity;

    DeletePhotoClickListener(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title is empty, the message comes from resources, and the result goes to a new
        // confirm listener bound to the same activity.
        DialogHelper.showTextDialog(activity, "",
                activity.getString(com.lesdge.cdgawb.R.string.album_photo_picker_delete_photo_confirm),
                new DeletePhotoConfirmListener(activity));
    }
}

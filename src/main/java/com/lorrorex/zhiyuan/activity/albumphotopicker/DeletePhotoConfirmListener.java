/*
 * Receives the delete dialog's result and removes the photo currently shown in the browser when
 * the user confirms.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import com.lorrorex.zhiyuan.view.widget.DialogButton;
import com.lorrorex.zhiyuan.view.widget.DialogListener;

/**
 * Ok deletes the photo on screen.
 */
class DeletePhotoConfirmListener implements DialogListener {

    final PhotoBrowserActivity activity;

    DeletePhotoConfirmListener(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DialogButton button) {
        // Any other button leaves the photo list as it is.
        if (button == DialogButton.Ok) {
            activity.deleteCurrentPhoto();
        }
    }
}

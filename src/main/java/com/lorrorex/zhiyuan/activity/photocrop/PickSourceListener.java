/*
 * A dialog click handler that starts either the system camera or the gallery for
 * CropImageBaseActivity. Each uses its own request code, so onActivityResult can tell the two
 * results apart.
 */
package com.lorrorex.zhiyuan.activity.photocrop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The "相机 / 相册" choice: 0 takes a photo into outputFile, 1 picks one from the gallery; both come
 * back to onActivityResult for cropping.
 */
class PickSourceListener implements DialogInterface.OnClickListener {

    final CropImageBaseActivity activity;

    PickSourceListener(CropImageBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every index except 0 opens the gallery.
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to outputFile instead of
            // returning a thumbnail, so outputFile has to be set before this dialog is shown.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.outputFile));
            activity.startActivityForResult(intent, CropImageBaseActivity.CAMERA_REQUEST);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, CropImageBaseActivity.PICK_REQUEST);
        }
    }
}

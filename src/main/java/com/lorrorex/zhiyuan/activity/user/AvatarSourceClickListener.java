/*
 * Handles the two rows of a custom selector on MyUserInfoActivity. The first row starts the camera
 * and the second the gallery, each with its own CropImageBaseActivity request code, so the
 * activity's result handling can crop the chosen picture.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.activity.photocrop.CropImageBaseActivity;

/**
 * 头像来源选择：拍照或从相册选取，结果由 CropImageBaseActivity 裁剪
 */
class AvatarSourceClickListener implements View.OnClickListener {

    final MyUserInfoActivity activity;

    AvatarSourceClickListener(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id do nothing.
        switch (v.getId()) {
            case R.id.view_custom_selector_first: {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full image to the activity's outputFile,
                // so that file must be ready before the selector is shown.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.outputFile));
                activity.startActivityForResult(intent, CropImageBaseActivity.CAMERA_REQUEST);
                break;
            }
            case R.id.view_custom_selector_second: {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, CropImageBaseActivity.GALLERY_REQUEST);
                break;
            }
        }
    }
}

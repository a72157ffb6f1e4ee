/*
 * Handles the two choices in the add-photo selector, taking a picture or picking from the album,
 * by view id.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.view.View;

import com.lesdge.cdgawb.R;

class PhotoOptionsListener implements View.OnClickListener {

    final PublishBulletinFragment fragment;

    PhotoOptionsListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_custom_selector_first:// 拍照
                fragment.openCamera();
                break;
            case R.id.view_custom_selector_second:// 相册
                fragment.openPhotoWall();
                break;
            default:
                // Any other view id does nothing here.
                break;
        }
    }
}

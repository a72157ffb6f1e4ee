/*
 * Receives the compressed gallery image, adds its absolute path to the selected photos and calls
 * onReload, the same steps as the camera listener.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.lorrorex.zhiyuan.util.CropCallback;

import java.io.File;

class GalleryImageCompressListener implements CropCallback {

    final PublishBulletinFragment fragment;

    GalleryImageCompressListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileReceived(File result) {
        fragment.selectedPhotos.add(result.getAbsolutePath());
        fragment.onReload();
    }
}

/*
 * Adds each file delivered through the CropCallback to the input box's selected photo paths, by
 * absolute path, then refreshes the photo list so the view matches the list.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.util.CropCallback;

import java.io.File;

class CroppedFileListener implements CropCallback {

    final LoveShareInputBoxView inputBox;

    CroppedFileListener(LoveShareInputBoxView lv){
        inputBox = lv;

    }

    @Override
    public void onFileReceived(File result) {
        inputBox.selectedPhotoPaths.add(result.getAbsolutePath());
        inputBox. refreshPhotoList();
    }
}

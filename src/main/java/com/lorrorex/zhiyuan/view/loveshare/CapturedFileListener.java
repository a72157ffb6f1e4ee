/*
 * Handles a CropCallback result by adding the absolute path of the received file to the input
 * box's selected photo paths, then refreshing the photo list so the new entry shows.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.lorrorex.zhiyuan.util.CropCallback;

import java.io.File;

class CapturedFileListener implements CropCallback {
    final LoveShareInputBoxView inputBox;
    CapturedFileListener(LoveShareInputBoxView lv){
        inputBox = lv;
    }
    @Override
    public void onFileReceived(File result) {
        inputBox.selectedPhotoPaths.add(result.getAbsolutePath());
        inputBox. refreshPhotoList();
    }
}

/*
 * Dispatches clicks in the input box by view id: the first selector starts the camera, the second
 * opens the album photo wall, and the cancel image asks the input box listener to show the picker
 * if a listener is set. Clicks on any other id do nothing.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.view.View;

import com.lesdge.cdgawb.R;

class InputClickListener implements View.OnClickListener {
    final LoveShareInputBoxView inputBox;
    InputClickListener(LoveShareInputBoxView lv){
        inputBox = lv;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_custom_selector_first:
                inputBox.startCamera();
                break;
            case R.id.view_custom_selector_second:
                inputBox.openAlbumPhotoWall();
                break;
            case R.id.mylexue_image_cancle:
                if (inputBox.inputBoxListener != null){
                    inputBox.inputBoxListener. setPickerVisible(true);
                }
                break;
        }
    }
}

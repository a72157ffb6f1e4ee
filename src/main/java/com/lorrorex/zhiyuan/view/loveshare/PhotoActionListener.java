/*
 * Responds to taps and deletions in the input box's photo list. A tap wraps every selected path in
 * a PhotoItem and asks the input box's launcher to open PhotoBrowserActivity at the tapped index,
 * expecting a result. A delete hides the album, drops that path and redraws the list.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import android.content.Intent;

import com.lorrorex.zhiyuan.activity.albumphotopicker.PhotoBrowserActivity;
import com.lorrorex.zhiyuan.adapter.photoalbum.DeletablePhotoListener;
import com.lorrorex.zhiyuan.view.widget.albumphotopicker.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoActionListener implements DeletablePhotoListener {
    final LoveShareInputBoxView inputBox;
    PhotoActionListener(LoveShareInputBoxView lv){
        inputBox = lv;
    }
    @Override
    public void onPhotoClick(int position) {
        List<PhotoItem> existPhotoPathList = new ArrayList<PhotoItem>();

        int count = inputBox.selectedPhotoPaths.size();
        for (int i = 0; i < count; i++) {
            PhotoItem photoItem = new PhotoItem();
            // Each item is marked selected because it is already part of the input box's
            // selection.
            photoItem.path = (String) inputBox.selectedPhotoPaths.get(i);
            photoItem.selected = true;
            existPhotoPathList.add(photoItem);
        }

        Intent intent = new Intent(inputBox.context, PhotoBrowserActivity.class);
        intent.putExtra("photolist", (Serializable) existPhotoPathList);
        // The browser gets the list under "photolist", browser mode 2 and the tapped index under
        // "photoindex"; the value 2 is also passed as the request code.
        intent.putExtra("browsermode", 2);
        intent.putExtra("photoindex", position);
        // With no launcher set, the tap opens nothing.
        if(inputBox.photoAlbumListener != null) {
            inputBox.photoAlbumListener.launchActivityForResult(intent,
                    2);
        }

    }

    @Override
    public void onPhotoDelete(int position) {
        inputBox.hidePhotoAlbum();
        // Removing by position shifts the later paths down by one, so the list is refreshed right
        // after.
        inputBox.selectedPhotoPaths.remove(position);
        inputBox. refreshPhotoList();
    }
}

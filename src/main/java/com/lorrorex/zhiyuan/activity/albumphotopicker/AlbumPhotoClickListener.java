/*
 * Forwards a tap on a grid cell to the photo wall activity, which decides whether the photo at
 * that position is picked, dropped or refused.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a photo of the wall picks or drops it.
 */
class AlbumPhotoClickListener implements AdapterView.OnItemClickListener {

    final AlbumPhotoWallActivity activity;

    AlbumPhotoClickListener(AlbumPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's photos list, the same list the grid adapter draws its
        // cells from.
        activity.togglePhoto(position);
    }
}

/*
 * Caches one deletable-photo row's image view and delete container in the row's tag, so recycled
 * rows skip findViewById.
 */
package com.lorrorex.zhiyuan.adapter.photoalbum;

import android.view.View;
import android.widget.ImageView;

/**
 * 视图的容器
 */
final class DeletablePhotoViewHolder {

    public ImageView imageView;

    public View deleteContainer;

    final DeletablePhotoAlbumAdapter adapter;

    DeletablePhotoViewHolder(DeletablePhotoAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}

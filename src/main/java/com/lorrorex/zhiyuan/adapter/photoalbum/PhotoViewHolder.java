/*
 * Caches an album row's image view in the row tag for reuse.
 */
package com.lorrorex.zhiyuan.adapter.photoalbum;

import android.widget.ImageView;

/**
 * 视图的容器
 */
final class PhotoViewHolder {

    public ImageView imageView;

    final PhotoAlbumAdapter adapter;

    PhotoViewHolder(PhotoAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}

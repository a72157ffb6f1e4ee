/*
 * Caches a size-adapter row's image view in the row tag for reuse.
 */
package com.lorrorex.zhiyuan.adapter.photoalbum;

import android.widget.ImageView;

/**
 * 视图的容器
 */
final class PhotoAlbumViewHolder {

	public ImageView imageView;

	final PhotoAlbumSizeAdapter adapter;

	PhotoAlbumViewHolder(PhotoAlbumSizeAdapter adapter) {
		this.adapter = adapter;
	}
}

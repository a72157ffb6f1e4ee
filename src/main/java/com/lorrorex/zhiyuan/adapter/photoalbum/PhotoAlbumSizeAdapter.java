/*
 * Shows photo paths as display-only rows with no click handling, using a holder kept in the view
 * tag. It also exposes an item height and an item spacing read from dimension resources, for
 * callers that lay out the grid.
 */
package com.lorrorex.zhiyuan.adapter.photoalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

import java.util.List;

/**
 * 相册内图片的GalleryAdapter
 */
public class PhotoAlbumSizeAdapter extends SingleItemAdapter<List<String>> {

	/**
	 * Starts as the photo_album_item_view_height dimension in pixels and can be overridden through
	 * setItemHeight.
	 */
	private int itemHeight;

	public PhotoAlbumSizeAdapter(Context context) {
		super(context);
		itemHeight = context.getResources().getDimensionPixelSize(R.dimen.photo_album_item_view_height);
	}

	public String getPhotoPath(int position) {
		return item == null ? null : item.get(position);
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	/**
	 * Looked up from resources on every call rather than cached in a field.
	 */
	public int getItemSpacing() {
		return context.getResources().getDimensionPixelSize(R.dimen.photo_album_item_vertical_space);
	}

	@Override
	public int getCount() {
		return item == null ? 0 : item.size();
	}

	@Override
	public Object getItem(int position) {
		return getPhotoPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoAlbumViewHolder holder;
		if (convertView == null) {
			holder = new PhotoAlbumViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.view_shared_photoalbum_itemview, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.photo_imageview);
			convertView.setTag(holder);
		} else {
			holder = (PhotoAlbumViewHolder) convertView.getTag();
		}

		// Uses displayImage with a third argument of 0, rather than the loadImage call used by the
		// other photo adapters.
		UniversalImageLoader.getInstance().displayImage(holder.imageView, getPhotoPath(position), 0);

		return convertView;
	}

}

/*
 * Shows a grid of photo paths without delete controls, reusing row views through a holder kept in
 * the view tag. Each bind attaches a new click listener that carries the current position, and
 * taps reach the PhotoItemListener through onItemClick.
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
public class PhotoAlbumAdapter extends SingleItemAdapter<List<String>> {

    /**
     * Read when a row is tapped, not when it is bound, so it can be set or replaced at any time.
     */
    PhotoItemListener itemListener = null;

    public PhotoAlbumAdapter(Context context) {
        super(context);
    }

    public String getPhotoPath(int position) {
        return item == null ? null : item.get(position);
    }

    public void setItemListener(PhotoItemListener itemListener) {
        this.itemListener = itemListener;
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
        PhotoViewHolder holder;
        if (convertView == null) {
            holder = new PhotoViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.view_shared_photoalbum_itemview, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_imageview);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        holder.imageView.setOnClickListener(new PhotoItemClickListener(this,position));
        // The path goes to the loader unchanged, with no file scheme added, unlike in the
        // deletable adapter.
        UniversalImageLoader.getInstance().loadImage(holder.imageView, getPhotoPath(position), 0, 0);

        return convertView;
    }

}

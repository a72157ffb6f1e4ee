/*
 * Shows a grid of local photo paths, each with a delete control. Rows reuse a holder stored in the
 * view's tag. On every bind, fresh click listeners capture the current position and forward taps
 * to the registered DeletablePhotoListener as onPhotoClick or onPhotoDelete.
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
public class DeletablePhotoAlbumAdapter extends SingleItemAdapter<List<String>> {

    /**
     * The click listeners read this when a tap happens, so a listener set after the rows are bound
     * still gets their events.
     */
    DeletablePhotoListener itemListener = null;

    public DeletablePhotoAlbumAdapter(Context context) {
        super(context);
    }

    public String getPhotoPath(int position) {
        return item == null ? null : item.get(position);
    }

    public void setItemListener(DeletablePhotoListener itemListener) {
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
        DeletablePhotoViewHolder holder;
        if (convertView == null) {
            holder = new DeletablePhotoViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.view_shared_deletable_photoalbum_itemview, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.photo_imageview);
            holder.deleteContainer = convertView.findViewById(R.id.delete_btn_container);
            convertView.setTag(holder);
        } else {
            holder = (DeletablePhotoViewHolder) convertView.getTag();
        }

        // Recreated on each bind, because a recycled row would otherwise report the position it
        // was first built for.
        holder.imageView.setOnClickListener(new DeletablePhotoClickListener(this, position));
        holder.deleteContainer.setOnClickListener(new DeletePhotoButtonListener(this, position));
        String imagePath = getPhotoPath(position);
        if (!imagePath.startsWith("file://")) {
            imagePath = "file://" + imagePath;
        }
        UniversalImageLoader.getInstance().loadImage(holder.imageView, imagePath, 0, 0);

        return convertView;
    }

}

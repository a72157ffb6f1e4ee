/*
 * Draws one grid cell per entry of the activity's photos list, reading photos and selected
 * straight from the activity. Changes to either list appear only after notifyDataSetChanged. Cells
 * are reused through convertView, so each call resets both the image and the tick.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

/**
 * The photo wall's cells: a thumbnail and a tick for the picked ones.
 */
class AlbumPhotoWallAdapter extends BaseAdapter {

    final AlbumPhotoWallActivity activity;

    AlbumPhotoWallAdapter(AlbumPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.photos.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with the parent so it gets the grid's layout params, but not attached; the
            // grid attaches it itself.
            view = LayoutInflater.from(activity).inflate(R.layout.view_album_photo_wall_item, parent, false);
        }
        String path = activity.photos.get(position);
        ImageView image = (ImageView) view.findViewById(R.id.album_photo_wall_item_image);
        UniversalImageLoader.getInstance().displayImage(image, "file://" + path, R.drawable.album_photo_placeholder);
        // Set on every call because a recycled cell may still carry the tick of another photo.
        view.findViewById(R.id.album_photo_wall_item_check)
                .setVisibility(activity.selected.contains(path) ? View.VISIBLE : View.GONE);
        return view;
    }
}

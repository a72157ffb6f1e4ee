/*
 * Shows a list of AlbumPhotoData as bare image views and edits that list in place. Additions go to
 * the front, removals use the list's equals-based remove, and note updates match by photo_id. Each
 * change that touches the list calls notifyDataSetChanged.
 */
package com.lorrorex.zhiyuan.adapter.photoalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.AlbumPhotoData;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册内图片的GalleryAdapter
 */
public class PhotoListAdapter extends SingleItemAdapter<List<AlbumPhotoData>> {

    public PhotoListAdapter(Context context) {
        super(context);
    }

    public AlbumPhotoData getPhoto(int position) {
        return item == null ? null : item.get(position);
    }

    /**
     * 增加图片信息
     * @param photo
     */
    public void addPhoto(AlbumPhotoData photo) {
        if (photo != null) {
            // The list is created on first use, so a photo can be added before any setData call.
            if (item == null) {
                item = new ArrayList<>();
            }
            // Inserted at index 0, so the newest photo shows first.
            item.add(0, photo);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除图片信息
     * @param photo
     */
    public void removePhoto(AlbumPhotoData photo) {
        // A null photo, or a null or empty list, is ignored without a refresh.
        if (photo != null && item != null && item.size() != 0) {
            item.remove(photo);
            notifyDataSetChanged();
        }
    }

    public void updatePhotoNote(AlbumPhotoData photo) {
        if (photo == null || item == null || item.size() == 0) {
            return;
        }
        for (AlbumPhotoData data : item) {
            // Only the note field is copied, and only into the first entry whose photo_id matches
            // with ==. The refresh still runs when nothing matched.
            if (data != null && data.photo_id == photo.photo_id) {
                data.note = photo.note;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return item == null ? 0 : item.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoto(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view is reused only if it is an ImageView; anything else is replaced by a
        // newly inflated one.
        if (convertView != null && convertView instanceof ImageView) {
            imageView = (ImageView)convertView;
        } else {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_shared_adapter_imageview, null);
        }
        // An entry that is null or has no photo passes a null url to the loader, with the
        // transparent color resource as the third argument.
        UniversalImageLoader.getInstance().displayImage(imageView, (getPhoto(position) != null && getPhoto(position).photo != null ? getPhoto(position).photo.url : null), R.color.transparent);
        return imageView;
    }

}

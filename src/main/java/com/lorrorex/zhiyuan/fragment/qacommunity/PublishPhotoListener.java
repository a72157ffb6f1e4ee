/*
 * Handles taps and deletes on the selected-photo grid of the publish page.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import android.content.Intent;

import com.lorrorex.zhiyuan.activity.albumphotopicker.PhotoBrowserActivity;
import com.lorrorex.zhiyuan.adapter.photoalbum.DeletablePhotoListener;
import com.lorrorex.zhiyuan.view.widget.albumphotopicker.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PublishPhotoListener implements DeletablePhotoListener {

    final PublishBulletinFragment fragment;

    PublishPhotoListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the browser over the selected photos; its result (request 2) comes back to
     * onActivityResult with the photos that are still selected.
     */
    @Override
    public void onPhotoClick(int position) {
        // Each path becomes a new PhotoItem marked selected; the fragment's own list stays
        // unchanged until the browser's result returns.
        List<PhotoItem> photoItems = new ArrayList<PhotoItem>();
        for (int i = 0; i < fragment.selectedPhotos.size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.path = fragment.selectedPhotos.get(i);
            photoItem.selected = true;
            photoItems.add(photoItem);
        }
        Intent intent = new Intent(fragment.getActivity(), PhotoBrowserActivity.class);
        // The cast picks the Serializable overload of putExtra; an ArrayList is serializable only
        // if its elements are too.
        intent.putExtra("photolist", (Serializable) photoItems);
        intent.putExtra("browsermode", 2);
        // position indexes selectedPhotos, which lines up with photoItems because both are built
        // in the same order.
        intent.putExtra("photoindex", position);
        fragment.startActivityForResult(intent, 2);
    }

    @Override
    public void onPhotoDelete(int position) {
        // remove(int) removes by index, not by value; an index outside the list throws.
        fragment.selectedPhotos.remove(position);
        fragment.onReload();
    }
}

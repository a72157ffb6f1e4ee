/*
 * Forwards a tap on a photo's delete control to the adapter's listener as onPhotoDelete, with the
 * position captured at bind time. It does nothing if no listener is set.
 */
package com.lorrorex.zhiyuan.adapter.photoalbum;

import android.view.View;

/**
 * 监听Adapter子View的点击事件
 */
class DeletePhotoButtonListener implements View.OnClickListener {

    final int position;
    final DeletablePhotoAlbumAdapter adapter;

    DeletePhotoButtonListener(DeletablePhotoAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onPhotoDelete(position);
        }
    }
}

/*
 * Forwards a photo tap to the adapter's PhotoItemListener as onItemClick, with the position
 * captured at bind time. It does nothing if no listener is set.
 */
package com.lorrorex.zhiyuan.adapter.photoalbum;

import android.view.View;

/**
 * 监听Adapter子View的点击事件
 */
class PhotoItemClickListener implements View.OnClickListener {

    final int position;
    final PhotoAlbumAdapter adapter;

    PhotoItemClickListener(PhotoAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(position);
        }
    }
}

/*
 * Wraps the header view passed to HotTopicAdapter and gives each holder its own
 * BannerGalleryAdapter and BannerItemClickListener. HotTopicAdapter.setBannerData later sends
 * banner data through bannerAdapter.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.loveshare.MyGalleryView;

class BannerViewHolder extends RecyclerView.ViewHolder {
    final HotTopicAdapter outer;
    public MyGalleryView galleryView;
    /**
     * Hides ViewHolder.itemView; this field holds the child with id loveshare_listitem_hot.
     */
    public View itemView;
    public BannerGalleryAdapter bannerAdapter;

    public BannerViewHolder(HotTopicAdapter hottopicadapter, View view) {
        super(view);
        outer = hottopicadapter;
        itemView = view.findViewById(R.id.loveshare_listitem_hot);
        galleryView = (MyGalleryView) view.findViewById(R.id.banner_gallery);
        bannerAdapter = new BannerGalleryAdapter(outer.context);
        galleryView.setAdapter(bannerAdapter);
        galleryView.setFocusable(true);
        galleryView.setOnItemClickListener(new BannerItemClickListener(this, outer));
    }
}

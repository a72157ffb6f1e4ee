/*
 * Handles taps on the banner gallery: it maps the gallery position back onto the banner list,
 * records a tracking event for that index and opens the hot-topic screen for the banner's post_id.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.zhiyuan.model.contact.LoveshareBanner;
import com.lorrorex.zhiyuan.view.AppNavigator;

class BannerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BannerViewHolder holder;
    final HotTopicAdapter outer;

    BannerItemClickListener(BannerViewHolder banneritemviewholder, HotTopicAdapter hottopicadapter) {
        holder = banneritemviewholder;
        outer = hottopicadapter;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // With no banners there is nothing to map the position onto, so the tap is ignored.
        if (holder.bannerAdapter.getBannerCount() > 0) {
            int t = i % holder.bannerAdapter.getBannerCount();
            holder.outer.trackHotTopic(t);
            LoveshareBanner data = (LoveshareBanner) holder.bannerAdapter.getItem(t);
            if (data != null) {
                AppNavigator.openLoveShareHot(holder.outer.context, data.post_id);
            }
        }
    }
}

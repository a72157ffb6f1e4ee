/*
 * Supplies BannerView pages to a pager and tells the indicator which drawable to use for each dot.
 * getItemCount is the real number of banners, while getCount is what the pager sees. The page
 * builder maps any pager position back onto a real banner by modulo, so the pager can run far past
 * the list's end.
 */
package com.lorrorex.zhiyuan.adapter.imageadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Banner;
import com.lorrorex.zhiyuan.view.banner.BannerView;
import com.lorrorex.zhiyuan.view.widget.viewpagerindicator.IndicatorProvider;
import com.lorrorex.zhiyuan.view.widget.viewpagerindicator.RecyclingPagerAdapter;

import java.util.List;

/**
 * 推荐广告的翻页适配器: each page is a BannerView. With infinite loop on, the pages repeat
 * without end and the indicator still counts the real banners.
 */
public class BannerPagerAdapter extends RecyclingPagerAdapter implements IndicatorProvider {

    private final Context context;
    private final List<Banner> banners;
    private boolean infiniteLoop;

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public int getIndicatorResId(int position) {
        return R.drawable.icon_indicator_selector;
    }

    @Override
    public int getCount() {
        // Looping turns on only when there is at least one banner; with an empty list the pager
        // sees 0 pages, so a never runs a modulo by zero.
        return infiniteLoop && getItemCount() > 0 ? Integer.MAX_VALUE : getItemCount();
    }

    @Override
    public View a(int position, View convertView, ViewGroup container) {
        BannerView view = convertView instanceof BannerView ? (BannerView) convertView
                : (BannerView) LayoutInflater.from(context).inflate(R.layout.view_banner_bannerview, container, false);
        // Wraps the pager position onto the real list: with 3 banners, position 7 shows
        // banners.get(1).
        view.setData(banners.get(position % getItemCount()));
        return view;
    }
}

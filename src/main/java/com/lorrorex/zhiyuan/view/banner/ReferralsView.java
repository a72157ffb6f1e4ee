/*
 * Carousel of banners. setBanners hands a list to updateBanners, which rebuilds a
 * BannerPagerAdapter only when the list differs from the one already shown. With more than one
 * banner the pager loops, shows the icon indicator and auto-scrolls; with one it shows a single
 * static page; an empty list hides the pager area. Views are bound in onFinishInflate, so
 * setBanners must come after inflation, and detaching stops the scrolling.
 */
package com.lorrorex.zhiyuan.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.imageadapter.BannerPagerAdapter;
import com.lorrorex.zhiyuan.model.contact.Banner;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.view.widget.autoscrollviewpager.AutoScrollViewPager;
import com.lorrorex.zhiyuan.view.widget.viewpagerindicator.IconPageIndicator;

import java.util.List;

/**
 * 广告位轮播栏
 */
public class ReferralsView extends LinearLayout {
    
    private AutoScrollViewPager viewPager;
    
    private IconPageIndicator indicator;
    
    private List<Banner> banners;
    
    private BannerPagerAdapter adapter;
    
    private RelativeLayout pagerContainer;
    
    private ImageView defaultBg;
    
    public ReferralsView(Context context) {
        super(context);
        
    }
    
    public ReferralsView(Context context, AttributeSet attrs) {
        
        super(context, attrs);
        
    }
    
    private void updateBanners(List<Banner> banners) {
        if (banners == null) {
            return;
        }
        // Passing the same list object again does nothing, even if its contents have changed since
        // it was last set.
        if (this.banners == banners) {
            return;
        }
        // The default background is hidden once real banners arrive and is never shown again here,
        // even if a later list is empty.
        if (banners != null && banners.size() > 0) {
            defaultBg.setVisibility(View.GONE);
        }
        boolean shouldUpdate = false;
        if (this.banners == null) {
            this.banners = banners;
            shouldUpdate = true;
        } else {
            // Otherwise the pager is rebuilt only when AppUtils.isSameList reports a difference;
            // when it reports the lists as the same, the stored reference is not replaced.
            shouldUpdate = AppUtils.isSameList(this.banners, banners) ? false : true;
        }
        if (shouldUpdate) {
            if (banners != null && banners.size() > 0) {
                pagerContainer.setVisibility(View.VISIBLE);
                adapter = new BannerPagerAdapter(getContext(), banners);
                // Looping, the indicator and auto-scroll are set up only for two or more banners;
                // the start, stop and reset methods use the same size check.
                if (banners.size() > 1) {
                    adapter.setInfiniteLoop(true);
                    viewPager.setAdapter(adapter);
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setViewPager(viewPager);
                    indicator.notifyDataSetChanged();
                    viewPager.setAutoScrollDurationFactor(4.0);
                    viewPager.startAutoScroll(2500);
                } else {
                    viewPager.setAdapter(adapter);
                    indicator.setVisibility(View.GONE);
                }
            } else {
                // An empty list hides the container but keeps its space in the layout.
                pagerContainer.setVisibility(View.INVISIBLE);
            }
            this.banners = banners;
        }
    }
    
    private void bindViews() {
        viewPager = (AutoScrollViewPager) findViewById(R.id.banner_view_pager);
        indicator = (IconPageIndicator) findViewById(R.id.banner_indicator);
        pagerContainer = (RelativeLayout) findViewById(R.id.banner_pager_container);
        defaultBg = (ImageView) findViewById(R.id.top_default_bannerbar_bg);
    }
    
    public void startAutoScroll() {
        if (banners != null && banners.size() > 1) {
            viewPager.startAutoScroll(2500);
        }
    }
    
    public void stopAutoScroll() {
        if (banners != null && banners.size() > 1) {
            viewPager.stopAutoScroll();
        }
    }
    
    public void stopAndResetToFirst() {
        if (banners != null && banners.size() > 1) {
            viewPager.stopAutoScroll();
            // Jumps to the first page without animation.
            viewPager.setCurrentItem(0, false);
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
    
    /**
     * 为控件赋值
     * 
     * @param banners
     */
    public void setBanners(List<Banner> banners) {
        updateBanners(banners);
    }
    
}

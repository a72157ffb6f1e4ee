/*
 * Pager adapter that builds one ImageView per photo URL and loads the image into it, using the
 * given resource as the image shown while loading.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrorex.zhiyuan.util.UniversalImageLoader;

import java.util.List;

/**
 * 每页一张图片，加载前显示默认图片
 */
class PhotoBrowserPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so the list must not change size while the pager is showing it without
     * the adapter being told.
     */
    private final List<String> photos;

    private final int defaultResId;

    PhotoBrowserPagerAdapter(List<String> photos, int defaultResId) {
        this.photos = photos;
        this.defaultResId = defaultResId;
    }

    @Override
    public int getCount() {
        // Zero photos gives zero pages, and the pager then shows nothing.
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A defaultResId of 0 is what PhotoBrowserFragment passes when no "image_id" argument was
        // given.
        UniversalImageLoader.getInstance().display(imageView, photos.get(position), defaultResId);
        // The view is added to the container here, before it is returned; the pager expects
        // instantiateItem to do this.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are not reused; each page that leaves the pager's window is removed and a new
        // ImageView is built when it comes back.
        container.removeView((View) object);
    }
}

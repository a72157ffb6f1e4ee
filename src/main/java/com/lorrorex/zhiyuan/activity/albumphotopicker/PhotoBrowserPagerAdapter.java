/*
 * Builds one ImageBrowserView per PhotoItem in the activity's list, adding it to the pager on
 * demand and removing it when the pager drops that page.
 */
package com.lorrorex.zhiyuan.activity.albumphotopicker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorrorex.zhiyuan.view.widget.ImageBrowserView;

/**
 * One zoomable page per photo of the browser.
 */
class PhotoBrowserPagerAdapter extends PagerAdapter {

    final PhotoBrowserActivity activity;

    PhotoBrowserPagerAdapter(PhotoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageBrowserView view = new ImageBrowserView(activity, "file://" + activity.photos.get(position).path);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added, otherwise dropped pages would pile
        // up in the container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is the key object that instantiateItem returns.
        return view == object;
    }

    /**
     * After a delete every page is built again.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so no
        // page keeps showing a photo that was removed.
        return POSITION_NONE;
    }
}

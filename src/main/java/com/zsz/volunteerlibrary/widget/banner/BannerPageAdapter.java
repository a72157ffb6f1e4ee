/*
 * Supplies ConvenientBanner's pages, reading its data, canLoop and holderCreator each time it is
 * asked. Looping needs canLoop and more than one item; otherwise the count is simply the data
 * size.
 */
package com.zsz.volunteerlibrary.widget.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zsz.volunteerlibrary.widget.banner.holder.BannerHolder;

/**
 * The banner's pages: when looping, the data repeats LOOP_TIMES times and paging starts in the
 * middle, so the user can go either way.
 */
class BannerPageAdapter<T> extends PagerAdapter {

    static final int LOOP_TIMES = 300;

    final ConvenientBanner<T> banner;

    BannerPageAdapter(ConvenientBanner<T> banner) {
        this.banner = banner;
    }

    private boolean looping() {
        return banner.canLoop && banner.data.size() > 1;
    }

    int startPosition() {
        // A whole multiple of the size, so it maps to data index 0. With 4 items, the count is
        // 1200 and the start is 600, which leaves 600 pages to go back.
        return looping() ? banner.data.size() * (LOOP_TIMES / 2) : 0;
    }

    @Override
    public int getCount() {
        return looping() ? banner.data.size() * LOOP_TIMES : banner.data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int real = banner.realPosition(position);
        // A new holder and view are made for every page instantiated, and the click listener
        // carries the data index.
        BannerHolder<T> holder = (BannerHolder<T>) banner.holderCreator.createHolder();
        View view = holder.createView(container.getContext());
        holder.bindData(container.getContext(), real, banner.data.get(real));
        view.setOnClickListener(new BannerPageClickListener(banner, real));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt after notifyDataSetChanged, so new data or a change of looping
        // shows at once.
        return POSITION_NONE;
    }
}

/*
 * Reuses page views. destroyItem detaches a page and keeps it in a scrap list. instantiateItem
 * passes the most recently kept view to a as convertView, then adds the view that a returns to the
 * container.
 */
package com.lorrorex.zhiyuan.view.widget.viewpagerindicator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter of views: subclasses build each page in a(position, convertView, container),
 * where convertView is a page view removed earlier, or null.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final List<View> scrap = new ArrayList<View>();

    public abstract View a(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        View view = a(position, convertView, container);
        // Detached first, because addView does not accept a view that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages may be rebuilt from new data, so none is kept in place.
     */
    @Override
    public int getItemPosition(Object object) {
        // Makes the pager destroy every page on notifyDataSetChanged, which sends them all to
        // scrap, and then instantiate them again.
        return POSITION_NONE;
    }
}

/*
 * Feeds a ViewPager a list of ready-made views, one per page, with the same indicator drawable and
 * an empty title for every position.
 */
package com.lorrorex.zhiyuan.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.widget.viewpagerindicator.IndicatorProvider;
import com.lorrorex.zhiyuan.view.widget.viewpagerindicator.RecyclingPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends RecyclingPagerAdapter implements IndicatorProvider {

    private List<View> items;

    public ViewPagerAdapter(List<View> items) {
        this.items = items;
    }

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getIndicatorResId(int position) {
		return R.drawable.icon_indicator_selector;
	}

	/**
	 * Returns the prebuilt view for the position and ignores convertView, since each page owns its
	 * own view.
	 */
	@Override
	public View a(int position, View convertView, ViewGroup container) {
		View view = items.get(position);
		return view;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

}

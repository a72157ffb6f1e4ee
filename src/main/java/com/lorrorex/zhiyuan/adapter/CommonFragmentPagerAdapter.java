/*
 * Pages a list of support fragments in a ViewPager by attaching each fragment's view to the pager
 * container by hand. Fragments are added to the manager without a container, and the view itself
 * is the page key, which is why isViewFromObject compares identity. Removing a page only detaches
 * its view; the fragment stays added and its view is reattached next time.
 */
package com.lorrorex.zhiyuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用的FragmentPagerAdapter
 */
public class CommonFragmentPagerAdapter extends PagerAdapter {

	private List<Fragment> fragments;

	private FragmentManager fragmentManager;

	public CommonFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (fragments.size() > position) {
			container.removeView(fragments.get(position).getView());
		}
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = null;
		View view = null;
		if ((fragments != null) && (fragments.size() > position)) {
			fragment = fragments.get(position);
		} else {
			// A null list or an out-of-range position yields a null page.
			return view;
		}

		if (!fragment.isAdded()) {
			// The transaction is run at once so the fragment's view exists before getView() is
			// read below; the simple class name serves as its tag.
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
		}

		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}

		view = fragment.getView();
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

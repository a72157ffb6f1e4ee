/*
 * Serves the fragment list it was given, by index, as a FragmentPagerAdapter; SlidingTabLayout.a
 * creates it when the pager has no adapter. The list is held, not copied, so later changes by the
 * caller are read here. An index outside the list fails in ArrayList.get.
 */
package com.zsz.volunteerlibrary.flyco.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a pager bound without an adapter of its own.
 */
class InnerPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

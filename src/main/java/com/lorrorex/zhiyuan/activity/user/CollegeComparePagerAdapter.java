/*
 * Feeds the college-compare pager from the activity's fragments list, so the page count and each
 * page come from that list rather than from the data handed to the superclass.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorrorex.zhiyuan.adapter.CommonFragmentPagerAdapter;

import java.util.List;

class CollegeComparePagerAdapter extends CommonFragmentPagerAdapter {

    final CollegeCompareActivity activity;

    public CollegeComparePagerAdapter(CollegeCompareActivity activity, FragmentManager fm, List data) {
        super(fm, data);
        this.activity = activity;
    }

    public Fragment getFragment(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}

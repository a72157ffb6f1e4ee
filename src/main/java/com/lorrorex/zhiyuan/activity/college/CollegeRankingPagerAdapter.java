/*
 * Pager adapter that takes its pages straight from the activity's fragments list, so page count
 * and order follow that list, which must be non-null whenever the pager queries it.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CollegeRankingPagerAdapter extends FragmentPagerAdapter {
    final CollegeRankingActivity activity;

    public CollegeRankingPagerAdapter(CollegeRankingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public int getCount() {
        return activity.fragments.size();
    }

    /**
     * arg0 must fall within 0 to size minus 1, or List.get throws.
     */
    public Fragment getItem(int arg0) {
        return activity.fragments.get(arg0);
    }
}

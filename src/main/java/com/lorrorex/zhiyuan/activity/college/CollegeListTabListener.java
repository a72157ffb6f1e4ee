/*
 * Forwards a category tab change on the college list screen to the activity's updateSelectedTabs.
 * The new category type itself is not used.
 */
package com.lorrorex.zhiyuan.activity.college;

import com.lorrorex.zhiyuan.view.college.CollegeCategoryType;
import com.lorrorex.zhiyuan.view.college.CollegeListChangeListener;

class CollegeListTabListener implements CollegeListChangeListener {
    final CollegeListActivity activity;

    CollegeListTabListener(CollegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryChanged(CollegeCategoryType type) {
        activity.updateSelectedTabs();
    }
}

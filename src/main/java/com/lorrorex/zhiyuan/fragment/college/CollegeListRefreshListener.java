/*
 * Forwards category changes from the college list view to the list fragment, which then refreshes
 * its selected tabs. The category value that is passed in is not used.
 */
package com.lorrorex.zhiyuan.fragment.college;

import com.lorrorex.zhiyuan.view.college.CollegeCategoryType;
import com.lorrorex.zhiyuan.view.college.CollegeListChangeListener;

/**
 * 列表刷新接口
 *
 */
class CollegeListRefreshListener implements CollegeListChangeListener {
    final CollegeListFragment listFragment;
    CollegeListRefreshListener(CollegeListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onCategoryChanged(CollegeCategoryType collegeCategoryType) {
        listFragment.updateSelectedTabs();
    }
}

/*
 * Shows or hides the compare pager's previous and next buttons for the page just selected.
 */
package com.lorrorex.zhiyuan.activity.user;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时更新上一页/下一页按钮：第一页没有上一页，最后一页没有下一页
 */
class CollegeComparePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final CollegeCompareActivity activity;

    CollegeComparePageChangeListener(CollegeCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.lastButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        // With 3 pages, position 2 gives 2 < 2, which is false, so next hides; INVISIBLE keeps the
        // button's space so the layout does not shift.
        activity.nextButton.setVisibility(position < activity.fragments.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}

/*
 * Handles a tap on a popular-keyword view by using the view's text as the keyword. In mode 1003 it
 * opens the college list, and otherwise it saves the keyword to history. It then logs a school or
 * major event depending on searchType.
 */
package com.lorrorex.zhiyuan.activity.college;

import android.view.View;
import android.widget.TextView;

import com.lorrorex.zhiyuan.ZhiyuanApplication;

class PopularSearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    PopularSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TextView, or the cast throws.
        String keyword = ((TextView) v).getText().toString();

        // 使用关键字去搜索
        if (activity.mode == 1003) {
            activity.openCollegeList(keyword);
        } else {
            activity.saveHistory(keyword);
        }

        // searchType 1 is logged as a school search, and any other value as a major search.
        if (activity.searchType == 1) {
            ZhiyuanApplication.getEventTracker().onEvent("PopularSchoolSearch");
        } else {
            ZhiyuanApplication.getEventTracker().onEvent("PopularMajorSearch");
        }
    }
}

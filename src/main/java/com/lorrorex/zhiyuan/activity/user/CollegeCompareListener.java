/*
 * Recolours the head bar's right text each time the adapter reports a change in the compare
 * selection. The checked flag is not read; canCompare is asked instead, so the colour always
 * reflects the whole selection.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.college.CompareChangeListener;

/**
 * 对比选择变化：选中两所及以上院校时"确定"可点
 */
class CollegeCompareListener implements CompareChangeListener {

    final MyInterestingCollegeActivity activity;

    CollegeCompareListener(MyInterestingCollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean checked) {
        if (activity.collegeAdapter.canCompare()) {
            // Only the colour changes here; CollegeHeadBarClickListener checks canCompare again
            // before opening a comparison.
            activity.headBar.getRightTextView().setTextColor(
                    activity.getResources().getColorStateList(R.color.header_bar_text_color_selector));
        } else {
            activity.headBar.getRightTextView().setTextColor(
                    activity.getResources().getColor(R.color.header_disenable_color));
        }
    }
}

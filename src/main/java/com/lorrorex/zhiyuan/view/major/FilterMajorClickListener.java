/*
 * Handles taps on the major list of a MajorOrderbyView. It reads and updates the view's shared
 * conditions, selectedCondition, majorAdapter and filterListener fields.
 */
package com.lorrorex.zhiyuan.view.major;

import android.view.View;
import android.widget.ExpandableListView;

import com.lorrorex.zhiyuan.model.contact.Major;
import com.lorrorex.zhiyuan.model.contact.MajorOrderbyFilterListData;

import java.util.List;

/**
 * 点击右侧专业：标记选中并以所选条件的rank_value和专业的major_id回调筛选
 */
class FilterMajorClickListener implements ExpandableListView.OnGroupClickListener {

    final MajorOrderbyView view;

    FilterMajorClickListener(MajorOrderbyView view) {
        this.view = view;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Every guard returns true and so consumes the click, even when the lists are empty or out
        // of step with each other.
        if (view.selectedCondition >= view.conditions.size()) {
            return true;
        }
        MajorOrderbyFilterListData.RankConditions condition = view.conditions.get(view.selectedCondition);
        List<Major> majors = condition.majors;
        if (majors == null || groupPosition >= majors.size()) {
            return true;
        }
        // Exactly one major is flagged as selected, and the adapter is then handed the list again
        // so it can redraw the flag.
        for (int i = 0; i < majors.size(); i++) {
            majors.get(i).isSelect = i == groupPosition;
        }
        view.majorAdapter.setMajors(view.selectedCondition, majors);
        if (view.filterListener != null) {
            // For example, a condition with rank_value 2 and a tapped major with major_id 105
            // leads to onFilterSelected(2, 105).
            view.filterListener.onFilterSelected(condition.rank_value, majors.get(groupPosition).major_id);
        }
        // 专业没有子项，点击已处理，不再展开
        return true;
    }
}

/*
 * Handles a tap on a child row of the recommended-college list. It reads the college through the
 * owning fragment's adapter and opens that college's detail screen.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import android.view.View;
import android.widget.ExpandableListView;

import com.lorrorex.zhiyuan.model.contact.College;
import com.lorrorex.zhiyuan.view.AppNavigator;

class ChildClickHandler implements ExpandableListView.OnChildClickListener {
    final RecommendedCollegeFragment owner;

    ChildClickHandler(RecommendedCollegeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // getChild returns null for a missing group or an out-of-range child, so navigation is
        // skipped in those cases.
        College college = (College) owner.adapter.getChild(groupPosition,
                childPosition);
        if (college != null) {
            AppNavigator.openCollegeDetail(owner.getHostActivity(), college, college.college_id,
                    false);
        }
        // The click is reported as handled whether or not a college was found.
        return true;
    }

}

/*
 * Keeps an expanded question open: returning true consumes the click, so tapping an expanded group
 * does not collapse it, while a collapsed group gets the list's default handling and expands.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;
import android.widget.ExpandableListView;

class PersonalityTestGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PersonalityTestActivity activity;

    PersonalityTestGroupClickListener(PersonalityTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return activity.questionListView.isGroupExpanded(groupPosition);
    }
}

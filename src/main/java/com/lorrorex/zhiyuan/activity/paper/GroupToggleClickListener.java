/*
 * Group-header click handler for the question list. Returning true consumes the click, so tapping
 * a header can open a collapsed group but never collapses an open one.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.view.View;
import android.widget.ExpandableListView;

class GroupToggleClickListener implements ExpandableListView.OnGroupClickListener {
    final PersonalityVIPTestActivity activity;

    GroupToggleClickListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return activity.questionListView.isGroupExpanded(groupPosition);
    }
}

/*
 * Keeps at most one question group open: when a group expands, every other group index the adapter
 * reports is collapsed, so the list shows a single expanded question.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.widget.ExpandableListView;

class CollapseOtherGroupsListener implements ExpandableListView.OnGroupExpandListener {
    final PersonalityTestActivity activity;

    CollapseOtherGroupsListener(PersonalityTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        int groupCount = activity.adapter.getGroupCount();
        for (int i = 0; i < groupCount; ++i) {
            if (groupPosition != i) {
                activity.questionListView.collapseGroup(i);
            }
        }
    }
}

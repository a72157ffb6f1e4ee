/*
 * Keeps only one question group open after each expansion: when a group expands, every other group
 * in the adapter's range is collapsed.
 */
package com.lorrorex.zhiyuan.activity.paper;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final PersonalityVIPTestActivity activity;

    ExclusiveGroupExpandListener(PersonalityVIPTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        int groupCount = activity.adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            // Skipping the just-expanded index keeps that group open.
            if (groupPosition != i)
                activity.questionListView.collapseGroup(i);
        }
    }
}

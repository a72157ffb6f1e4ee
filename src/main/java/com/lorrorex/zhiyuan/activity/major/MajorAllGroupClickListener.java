/*
 * Handles a tap on a second-level group header in MajorAllActivity. It marks the group selected
 * and asks the activity to load that group's third-level majors when a different group is tapped.
 * It then expands or collapses groups, using the activity's expandGroupIndex (-1 before any group
 * was opened) to remember the open one.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;
import android.widget.ExpandableListView;

import com.lorrorex.zhiyuan.model.MajorSelect;

/**
 * 二级目录点击监听
 * 
 */
class MajorAllGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final MajorAllActivity activity;

	MajorAllGroupClickListener(MajorAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		activity.buildSecondLevelSelects(false);
		final MajorSelect major = (MajorSelect) activity.secondLevelSelects.get(groupPosition);
		major.isSelect = true;
		activity.secondLevelAdapter.setGroups(activity.secondLevelSelects);
		// 当第二级收缩、展开时不发起网络请求
		if (major != null && major.major != null && major.major.major_name != null) {
			// The load pairs the chosen first-level name with this group's name. When no
			// first-level item is selected, the else branch falls back to the first first-level
			// entry.
			if (activity.selectedMajor != null && activity.selectedMajor.major != null && activity.selectedMajor.major.major_name != null
					&& activity.expandGroupIndex != groupPosition) {
				activity.loadMajors(activity.currentLevel, activity.selectedMajor.major.major_name, major.major.major_name);
			} else if (activity.firstLevelSelects != null && activity.expandGroupIndex != groupPosition) {
				// 第一级尚未选中时，取第一级的第一项
				activity.loadMajors(activity.currentLevel, ((MajorSelect) activity.firstLevelSelects.get(0)).major.major_name,
						major.major.major_name);
			}
		}

		// On the first tap the group is only remembered, and it expands only if third-level
		// entries already exist. For example, tapping group 2 and then group 5 collapses 2,
		// records 5 and expands 5. Tapping 5 again toggles it.
		if (activity.expandGroupIndex == -1) {
			activity.expandGroupIndex = groupPosition;
			if (activity.thirdLevelSelects != null && activity.thirdLevelSelects.size() > 0) {
				activity.secondLevelList.expandGroup(groupPosition);
			}
		} else if (activity.expandGroupIndex != groupPosition) {
			activity.secondLevelList.collapseGroup(activity.expandGroupIndex);
			activity.expandGroupIndex = groupPosition;
			activity.secondLevelList.expandGroup(groupPosition);
		} else {
			if (activity.secondLevelList.isGroupExpanded(groupPosition)) {
				activity.secondLevelList.collapseGroup(groupPosition);
			} else {
				activity.secondLevelList.expandGroup(groupPosition);
			}
		}
		// Returning true tells ExpandableListView the click is handled, so it does not apply its
		// own expand/collapse on top of the manual one above.
		return true;
	}

}

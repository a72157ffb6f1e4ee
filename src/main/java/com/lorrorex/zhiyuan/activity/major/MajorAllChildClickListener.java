/*
 * Handles a tap on a third-level row in MajorAllActivity's expandable list. It marks that row
 * selected in the activity's thirdLevelSelects, hands the list back to secondLevelAdapter as
 * children, and opens the major's new-style detail page.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;
import android.widget.ExpandableListView;

import com.lorrorex.zhiyuan.model.MajorSelect;
import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 三级目录目录点击监听
 * 
 */
class MajorAllChildClickListener implements ExpandableListView.OnChildClickListener {

	final MajorAllActivity activity;

	MajorAllChildClickListener(MajorAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The rebuild runs before the clicked entry is fetched, so the isSelect flag set below
		// lands on an entry of the rebuilt list.
		activity.buildThirdLevelSelects(false);
		final MajorSelect major = (MajorSelect) activity.thirdLevelSelects.get(childPosition);
		major.isSelect = true;
		activity.secondLevelAdapter.setChildren(activity.thirdLevelSelects);
		// Navigation happens only when the entry wraps a major with a name; the detail page is
		// opened by major_id.
		if (major != null && major.major != null && major.major.major_name != null) {
			AppNavigator.openMajorDetailNew(activity, major.major.major_id, false);
		}
		return true;
	}
}

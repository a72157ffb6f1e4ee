/*
 * Handles a tap on a first-level row in MajorAllActivity. It makes that row the activity's
 * selectedMajor, redraws the first-level adapter, and loads its second-level majors at the current
 * level.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.zhiyuan.model.MajorSelect;

/**
 * 一级目录点击监听
 * 
 */
class MajorAllItemClickListener implements AdapterView.OnItemClickListener {

	final MajorAllActivity activity;

	MajorAllItemClickListener(MajorAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.buildFirstLevelSelects(false);
		activity.selectedMajor = (MajorSelect) activity.firstLevelSelects.get(position);
		activity.selectedMajor.isSelect = true;
		activity.firstLevelAdapter.setMajorSelects(activity.firstLevelSelects);
		if (activity.selectedMajor != null && activity.selectedMajor.major != null && activity.selectedMajor.major.major_name != null) {
			// A null third-level name asks for the second level only; MajorAllGroupClickListener
			// later reuses selectedMajor's name when a group is tapped.
			activity.loadMajors(activity.currentLevel, activity.selectedMajor.major.major_name, null);
		}
	}
}

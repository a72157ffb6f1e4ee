/*
 * Opens the college detail page for a tapped row in MajorDetailNewActivity's school ranking list.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.zhiyuan.model.contact.MajorOrderbyListData;
import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 学校列表点击
 * 
 */
class MajorDetailNewSchoolClickListener implements AdapterView.OnItemClickListener {

	final MajorDetailNewActivity activity;

	MajorDetailNewSchoolClickListener(MajorDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MajorOrderbyListData.School woshi = activity.rankingAdapter.getSchool(position);
		// getSchool may return null for a position without a school; such taps are ignored.
		if (woshi != null) {
			// The second argument is null; the college is identified only by school_id.
			AppNavigator.openCollegeDetail(activity.context, null, woshi.school_id, false);
		}
	}
}

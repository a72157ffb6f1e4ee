/*
 * Opens the college detail page by college_id when a ranking row of MajorDetailActivity is tapped.
 */
package com.lorrorex.zhiyuan.activity.major;

import android.view.View;
import android.widget.AdapterView;

import com.lorrorex.zhiyuan.model.contact.MajorDetailData;
import com.lorrorex.zhiyuan.view.AppNavigator;

/**
 * 排名列表点击监听
 * 
 */
class MajorDetailRankingClickListener implements AdapterView.OnItemClickListener {

	final MajorDetailActivity activity;

	MajorDetailRankingClickListener(MajorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object data = parent.getAdapter().getItem(position);
		// Items that are not Ranking objects, such as other row types the adapter returns, are
		// skipped. instanceof is also false for null.
		if (data != null && (data instanceof MajorDetailData.Ranking)) {
			MajorDetailData.Ranking woshi = (MajorDetailData.Ranking) data;
			AppNavigator.openCollegeDetailById(activity, woshi.college_id);
		}
	}
}

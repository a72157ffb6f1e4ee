/*
 * Volley success callback for one page of colleges: it picks the group matching the requested
 * type, updates that group's totals, paging flag, last id and list, then passes all groups to the
 * adapter.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.CollegeListData;

class CollegeListResponseListener implements Response.Listener<CollegeListData> {
	final int type;
	final RecommendedCollegeFragment fragment;

	CollegeListResponseListener(RecommendedCollegeFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	public void onCollegesLoaded(CollegeListData data) {
		if (data == null || data.colleges == null) {
			return;
		}
		// Map the requested recommendation type to its group index
		int groupType = 0;
		// Types 1, 2 and 3 go to groups 2, 1 and 0; any other type falls back to group 0.
		switch (type) {
			case 1:
				groupType = 2;
				break;
			case 2:
				groupType = 1;
				break;
			case 3:
				groupType = 0;
				break;
			default:
				break;
		}

		fragment.groups.get(groupType).count = data.college_count;
		fragment.groups.get(groupType).total = data.college_count;
		int loadCount = 0;
		if (data.colleges.size() > 0) {
			loadCount = data.colleges.size();
		}
		fragment.groups.get(groupType).loadedCount += loadCount;
		// loadedCount adds up across pages: with a total of 25 and pages of 10, hasMore stays true
		// at 10 and 20 and turns false at 25.
		if (fragment.groups.get(groupType).loadedCount >= fragment.groups
				.get(groupType).total) {
			fragment.groups.get(groupType).hasMore = false;

		} else {
			fragment.groups.get(groupType).hasMore = true;
		}
		int lastCollegeId = 0;
		if (data.colleges.size() > 0) {
			lastCollegeId = data.colleges.get(data.colleges.size() - 1).college_id;
		}
		fragment.groups.get(groupType).lastCollegeId = lastCollegeId;
		// The first page's list object becomes the group's list itself, and later pages are
		// appended to it.
		if (fragment.groups.get(groupType).colleges == null) {
			fragment.groups.get(groupType).colleges = data.colleges;
		} else {
			fragment.groups.get(groupType).colleges.addAll(data.colleges);
		}
		fragment.adapter.setGroups(fragment.groups);

	}

	@Override
	public void onResponse(CollegeListData responsedata) {
		onCollegesLoaded(responsedata);

	}
}

/*
 * Volley success callback that copies a RecommentBrief's high, mid and low risk counts into the
 * fragment's first three groups, in that order, then passes the groups to the adapter's setGroups.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.RecommentBrief;

class BriefResponseListener implements Response.Listener<RecommentBrief> {
	final RecommendedCollegeFragment fragment;

	BriefResponseListener(RecommendedCollegeFragment fragment) {
		this.fragment = fragment;
	}

	public void onBriefLoaded(RecommentBrief brief) {
		if(brief==null || fragment.groups==null){
			return;
		}
		// With only two groups the low count is dropped; a null brief or group list changes
		// nothing.
		if(fragment.groups.size()>0){
			fragment.groups.get(0).count = brief.high_risk_count;
		}
		if(fragment.groups.size()>1){
			fragment.groups.get(1).count = brief.mid_risk_count;
		}
		if(fragment.groups.size()>2){
			fragment.groups.get(2).count = brief.low_risk_count;
		}
		fragment.adapter.setGroups(fragment.groups);
	}

	@Override
	public void onResponse(RecommentBrief brief) {
		onBriefLoaded(brief);
	}

}

/*
 * Wraps either a CollegeRakingConditionData result or a failure Exception, made by build or
 * buildError. The data object stays private: getData exposes its rank_types list only when that
 * list has entries, while getList returns the raw wrapper.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.CollegeRakingConditionData;
import com.lorrorex.zhiyuan.model.contact.CollegeRakingConditionData.CollegeRakingCondition;

import java.util.List;

public class CollegeRakingConditionEvent extends BaseEvent {

	private CollegeRakingConditionData collegeRakingConditionData;
	public Exception error;

	public static CollegeRakingConditionEvent build(CollegeRakingConditionData data) {
		CollegeRakingConditionEvent event = new CollegeRakingConditionEvent();
		event.collegeRakingConditionData = data;
		return event;
	}

	public static CollegeRakingConditionEvent buildError(Exception error) {
		CollegeRakingConditionEvent event = new CollegeRakingConditionEvent();
		event.error = error;
		return event;
	}

	/**
	 * Returns null rather than an empty list when the data, its rank_types or the list's entries
	 * are missing, so callers only need to test for null.
	 */
	public List<CollegeRakingCondition> getData() {
		if (collegeRakingConditionData != null && collegeRakingConditionData.rank_types != null
				&& collegeRakingConditionData.rank_types.size() > 0) {
			return collegeRakingConditionData.rank_types;
		}
		return null;
	}

	public CollegeRakingConditionData getList() {

		return collegeRakingConditionData;
	}
}

/*
 * Accumulates pages of colleges alongside the server college_count and a time value. getTotalCount
 * reports college_count, not the loaded size.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class CollegeListData extends ContractBase {
	
	public int college_count;
	public long time;
	public List<College> colleges;
	
	/**
	 * Adopts the incoming list reference when empty; otherwise it appends colleges not contained.
	 * College has no equals override here, so only identical instances are skipped.
	 */
	public void addMore(CollegeListData newData) {
		if (newData != null) {
			if (this.colleges == null || this.colleges.size() == 0) {
				this.colleges = newData.colleges;
			}else{
				for (College college : newData.colleges) {
					if (!this.colleges.contains(college)) {
						this.colleges.add(college);
					}
				}
			}
		}
	}
	
	public int getCurrentSize() {
		return colleges==null ? 0 : colleges.size();
	}

	public int getTotalCount() {
		return college_count;
	}
	
	public void clear() {
		if (colleges != null) {
			colleges.clear();
		}
	}
}

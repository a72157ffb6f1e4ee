/*
 * Mutable per-group state: CollegeListResponseListener sets count, total, loadedCount, hasMore,
 * lastCollegeId and colleges page by page, and BriefResponseListener overwrites count.
 */
package com.lorrorex.zhiyuan.fragment.professionaltestreport;

import com.lorrorex.zhiyuan.model.contact.College;

import java.util.List;

public class CollegeGroup {
	public String title;
	public int count;
	public List<College> colleges;
	public boolean hasMore;
	public int lastCollegeId;
	public int total;
	public int loadedCount;
	final RecommendedCollegeFragment fragment;

	public CollegeGroup(RecommendedCollegeFragment fragment) {
		this.fragment = fragment;
	}
}

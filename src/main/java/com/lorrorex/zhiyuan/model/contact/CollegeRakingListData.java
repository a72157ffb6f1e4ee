/*
 * Accumulates pages of ranked schools. Comparing getCurrentSize with getTotalCount, which returns
 * total, shows how much of the server total is loaded.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class CollegeRakingListData extends ContractBase {

	public List<School> schools;
	public int total;
	
	
	/**
	 * Adopts the incoming list when empty, otherwise appends schools not already contained. School
	 * does not override equals, so duplicates are found only by identity.
	 */
	public void addMore(CollegeRakingListData newData) {
		if (newData != null) {
			if (this.schools == null || this.schools.size() == 0) {
				this.schools = newData.schools;
			}else{
				for (School school : newData.schools) {
					if (!this.schools.contains(school)) {
						this.schools.add(school);
					}
				}
			}
		}
	}
	
	public int getCurrentSize() {
		return schools==null ? 0 : schools.size();
	}

	public int getTotalCount() {
		return total;
	}
	
	public void clear() {
		if (schools != null) {
			schools.clear();
		}
	}


	public List<School> getSchools() {
		return schools;
	}

	public static class School {

		public int school_id;
		public String school_name;
		public int school_rank;
		public List<String> school_tags;
		
		public College.CollegeIcon college_icon;
	}
}

/*
 * Holds colleges to compare and pivots their factors into table form: a map from each factor key
 * to the values across colleges, the keys in first-seen order, and one row per college.
 * getCompareItemMap builds the pivot on its first call and then caches it, and getKeys and
 * getCompareItemList both call it first. Calling addMore or clear after that point leaves the
 * cached tables unchanged.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CollegeCompareListData extends ContractBase {

	public List<CollegeCompare> compare;
	private List<String> keys;
	private List<List<String>> compareItemList;
	private HashMap<String, List<String>> compareItemMap;
	
	/**
	 * Adopts the incoming list when none is held, otherwise appends colleges not already
	 * contained. CollegeCompare inherits equals from Object, so only the very same instance counts
	 * as a duplicate.
	 */
	public void addMore(CollegeCompareListData newData) {
		if (newData != null) {
			if (this.compare == null || this.compare.size() == 0) {
				this.compare = newData.compare;
			}else{
				for (CollegeCompare college : newData.compare) {
					if (!this.compare.contains(college)) {
						this.compare.add(college);
					}
				}
			}
		}
	}
	
	public int getCurrentSize() {
		return compare==null ? 0 : compare.size();
	}

	public int getTotalCount() {
		// Reports the loaded count as the total.
		return getCurrentSize();
	}
	
	public void clear() {
		if (compare != null) {
			compare.clear();
		}
	}
	
	public HashMap<String, List<String>> getCompareItemMap() {
		if (compareItemMap == null) {
			compareItemMap = new HashMap<String, List<String>>();
			keys = new ArrayList<String>();
			compareItemList = new ArrayList<List<String>>();
			
			List<String> collegeNameList = new ArrayList<String>();
			// The first key always names the row of college names, so keys starts with it.
			compareItemMap.put("学校", collegeNameList);
			keys.add("学校");
			List<Factors> factorsItems;
			List<String> compareItems;
			Iterator<Factors> ifactor;
			Factors factor;
			for (CollegeCompare college :this.compare ) {
				collegeNameList.add(college.college_name);
				factorsItems = college.factors;
				compareItems = new ArrayList<String>();
				compareItems.add(college.college_name);
				ifactor = factorsItems.iterator();
				while (ifactor.hasNext()) {
					factor = ifactor.next();
					// A key seen for the first time gets a new value list and is appended to keys;
					// later colleges append to that list. Example: college A with [x=1] and B with
					// [x=2, y=3] gives x -> [1, 2], y -> [3], keys [学校, x, y] and rows [A, 1] and
					// [B, 2, 3]. A value list is therefore shorter than the college count when
					// some college lacks that key.
					if (!compareItemMap.containsKey(factor.key) ) {
						List<String> compareValueList = new ArrayList<String>();
						compareValueList.add(factor.value);
						compareItemMap.put(factor.key, compareValueList);
						keys.add(factor.key);
					}else{
						compareItemMap.get(factor.key).add(factor.value);
					}
					compareItems.add(factor.value);
				}
				compareItemList.add(compareItems);
			}
		}
		return compareItemMap;
	}
	
	public List<String> getKeys() {
		getCompareItemMap();
		return keys;
	}
	
	/**
	 * the compare items as one list per college: the college name followed by its factor values
	 */
	public List<List<String>> getCompareItemList(){
		getCompareItemMap();
		return compareItemList;
	}
}

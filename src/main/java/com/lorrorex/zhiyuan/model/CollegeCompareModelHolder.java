/*
 * Holds the CollegeCompareModel singleton.
 */
package com.lorrorex.zhiyuan.model;

class CollegeCompareModelHolder {
	public static CollegeCompareModel instance=new CollegeCompareModel();

	private CollegeCompareModelHolder() {
	}

	public static void reset() {
		if (instance != null) {
			// Swaps in a new model without calling cancel or clear on the old one.
			instance = new CollegeCompareModel();
		}
	}
}

/*
 * Pairs a top-level major with its lazily created second-level adapter.
 */
package com.lorrorex.zhiyuan.adapter.major;

import com.lorrorex.zhiyuan.model.contact.Major;

public class FirstLevelItem {
	public Major major;
	MajorSecondLevelAdapter secondLevelAdapter;
}

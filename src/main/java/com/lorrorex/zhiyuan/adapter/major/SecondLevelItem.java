/*
 * Pairs a second-level major with its parent major and list adapter.
 */
package com.lorrorex.zhiyuan.adapter.major;

import com.lorrorex.zhiyuan.model.contact.Major;

public class SecondLevelItem {
	Major major;
	Major parentMajor;
	MajorThirdLevelAdapter adapter;
}

/*
 * Carries a list of names and an isCollege flag that chooses between colleges and majors; the
 * three-argument build also records an Exception.
 */
package com.lorrorex.zhiyuan.bean;

import java.util.List;

/**
 * 获取热门院校/专业的事件
 */
public class GetHotCollegeOrHotMajorEvent extends BaseEvent {

	/** 是否是院校 */
	public boolean isCollege;

	/** 名字集合 */
	public List<String> nameList;

	public static GetHotCollegeOrHotMajorEvent build(List<String> list, boolean isCollege) {
		GetHotCollegeOrHotMajorEvent event = new GetHotCollegeOrHotMajorEvent();
		event.isCollege = isCollege;
		event.nameList = list;

		return event;
	}

	/**
	 * Set only by the three-argument build; the two-argument build leaves it null.
	 */
	private Exception error;

	public static GetHotCollegeOrHotMajorEvent build(List<String> list, boolean isCollege, Exception error) {
		GetHotCollegeOrHotMajorEvent event = new GetHotCollegeOrHotMajorEvent();
		event.isCollege = isCollege;
		event.nameList = list;
		event.error = error;

		return event;
	}

}

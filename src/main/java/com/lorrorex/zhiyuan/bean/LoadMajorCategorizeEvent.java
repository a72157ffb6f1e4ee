/*
 * Reports a three-level category key, made of an int first level and two string levels, together
 * with an outcome flag. buildFail and buildSuccess differ only in the isSuccess value they write;
 * both copy the same three arguments onto a new instance.
 */
package com.lorrorex.zhiyuan.bean;

public class LoadMajorCategorizeEvent extends BaseEvent {
	public int firstLevel;
	public String secondLevel;
	public String thirdLevel;
	public boolean isSuccess;

	public static LoadMajorCategorizeEvent buildFail(int firstLevel, String secondLevel, String thirdLevel) {
		LoadMajorCategorizeEvent event = new LoadMajorCategorizeEvent();
		event.isSuccess = false;
		event.firstLevel = firstLevel;
		event.secondLevel = secondLevel;
		event.thirdLevel = thirdLevel;
		return event;
	}

	public static LoadMajorCategorizeEvent buildSuccess(int firstLevel, String secondLevel, String thirdLevel) {
		LoadMajorCategorizeEvent event = new LoadMajorCategorizeEvent();
		event.isSuccess = true;
		event.firstLevel = firstLevel;
		event.secondLevel = secondLevel;
		event.thirdLevel = thirdLevel;
		return event;
	}
}

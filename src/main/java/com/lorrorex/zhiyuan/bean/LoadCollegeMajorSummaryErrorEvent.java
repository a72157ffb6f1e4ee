/*
 * Carries only the collegeID and subjectID of a failed summary load, both assigned by the static
 * build factory.
 */
package com.lorrorex.zhiyuan.bean;

public class LoadCollegeMajorSummaryErrorEvent extends BaseEvent {
	public int collegeID;
	public int subjectID;

	public static LoadCollegeMajorSummaryErrorEvent build(int id, int subjectID) {
		LoadCollegeMajorSummaryErrorEvent event = new LoadCollegeMajorSummaryErrorEvent();
		event.collegeID = id;
		event.subjectID = subjectID;
		return event;
	}
}

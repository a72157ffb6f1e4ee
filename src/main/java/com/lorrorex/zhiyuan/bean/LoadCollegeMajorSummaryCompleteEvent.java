/*
 * Carries CollegeMajorSummaryData, stored in the field collegeLines, along with the collegeID and
 * subjectID it was loaded for; build assigns all three on a fresh instance.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.CollegeMajorSummaryData;

public class LoadCollegeMajorSummaryCompleteEvent extends BaseEvent {
	public int collegeID;
	public int subjectID;
	public CollegeMajorSummaryData collegeLines;

	public static LoadCollegeMajorSummaryCompleteEvent build(int id, int subjectID,
			CollegeMajorSummaryData collegeLines) {
		LoadCollegeMajorSummaryCompleteEvent event = new LoadCollegeMajorSummaryCompleteEvent();
		event.collegeID = id;
		event.subjectID = subjectID;
		event.collegeLines = collegeLines;
		return event;
	}
}

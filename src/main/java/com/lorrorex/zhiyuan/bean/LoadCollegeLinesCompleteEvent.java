/*
 * Carries CollegeLines together with the college and subject ids they were loaded for; build
 * stores its id argument as collegeID.
 */
package com.lorrorex.zhiyuan.bean;

import com.lorrorex.zhiyuan.model.contact.CollegeLines;

public class LoadCollegeLinesCompleteEvent extends BaseEvent {
	public int collegeID;
	public int subjectID;
	public CollegeLines collegeLines;

	public static LoadCollegeLinesCompleteEvent build(int id, int subjectID, CollegeLines collegeLines) {
		LoadCollegeLinesCompleteEvent event = new LoadCollegeLinesCompleteEvent();
		event.collegeID = id;
		event.subjectID = subjectID;
		event.collegeLines = collegeLines;
		return event;
	}
}

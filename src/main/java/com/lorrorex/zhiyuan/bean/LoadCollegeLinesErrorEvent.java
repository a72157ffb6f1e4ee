/*
 * Failure counterpart that carries only the college and subject ids; build stores its id argument
 * as collegeID.
 */
package com.lorrorex.zhiyuan.bean;

public class LoadCollegeLinesErrorEvent extends BaseEvent {
	public int collegeID;
	public int subjectID;

	public static LoadCollegeLinesErrorEvent build(int id, int subjectID) {
		LoadCollegeLinesErrorEvent event = new LoadCollegeLinesErrorEvent();
		event.collegeID = id;
		event.subjectID = subjectID;
		return event;
	}
}

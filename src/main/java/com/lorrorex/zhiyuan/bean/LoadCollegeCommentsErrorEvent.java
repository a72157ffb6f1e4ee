/*
 * Carries only the cid of a failed comment load, set through the static build factory.
 */
package com.lorrorex.zhiyuan.bean;

public class LoadCollegeCommentsErrorEvent extends BaseEvent {
	public int cid ;
	

	
	public static LoadCollegeCommentsErrorEvent build(int cid) {
		LoadCollegeCommentsErrorEvent event = new LoadCollegeCommentsErrorEvent();
		event.cid = cid;
		return event;
	}
}

/*
 * A teacher's schedule as a list of days. Its fields are private with getters only, so they are
 * set from inside this class or by reflection-based deserialization. addMore appends days that
 * contains does not find.
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class TeacherReserveTimeListData extends ContractBase{
	private int teacher_id;
	private String teacher_name;
	private List<TeacherReserveTimeBean> result;
	
	
	public int getCurrentSize() {
		return result == null ? 0 : result.size();
	}
	
	public void clear() {
		if (result != null) {
			result.clear();
		}
	}
	
	public void addMore(TeacherReserveTimeListData MsgLstData) {
		if (null != MsgLstData) {
			if (result != null && result.size() != 0) {
				// When days are already loaded, a null incoming list is skipped. When none are
				// loaded, the incoming list, possibly null, is adopted by reference.
				if (MsgLstData.result != null) {
					for (TeacherReserveTimeBean cmntInfo : MsgLstData.result) {
						if (!result.contains(cmntInfo)) result.add(cmntInfo);
					}
				}
			} else {
				result = MsgLstData.result;
			}
		}
	}

	public List<TeacherReserveTimeBean> getResult() {
		return result;
	}

	public int getTeacher_id() {
		return teacher_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}
	
	
}

/*
 * A page of teachers and the total. addMore skips any teacher already present by teacher_id, since
 * Teacher.equals compares only that id; e.g. loaded ids [1,2] plus a page [2,3] give [1,2,3].
 */
package com.lorrorex.zhiyuan.model.contact;

import java.util.List;

public class TeacherData extends ContractBase {
	public int total;
	public List<Teacher> teachers;

	public void addMore(TeacherData teaData) {
		if (null != teaData) {
			if (teachers != null && teachers.size() != 0) {
				for (Teacher cmntInfo : teaData.teachers) {
					if (!teachers.contains(cmntInfo)) teachers.add(cmntInfo);
				}
			} else {
				// A null or empty current list adopts the incoming list by reference.
				teachers = teaData.teachers;
			}
		}
	}

	public void clear() {
		if (teachers != null) {
			teachers.clear();
		}
	}

	public int getCurrentSize() {
		return teachers == null ? 0 : teachers.size();
	}

	public List<Teacher> getTeachers() {
		return teachers;
	}

	public int getTotalCount() {
		return total;
	}
}

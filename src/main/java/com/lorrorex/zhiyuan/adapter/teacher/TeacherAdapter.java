/*
 * Adapter for a list of teachers. setData is overridden to append one teacher to the list instead
 * of storing a single object, and setTeachers replaces the whole list. Rows are TeacherItemView
 * instances that are reused when recycled and filled from getTeacher.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.model.contact.Teacher;
import com.lorrorex.zhiyuan.view.teacher.TeacherItemView;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends BaseSingleAdapter<Teacher> {

	private Context context6;

	private List<Teacher> teachers;

	public TeacherAdapter(Context context) {
		super(context);
		this.context6 = context;
	}

	/**
	 * Checks only the upper bound; a negative position throws from List.get.
	 */
	public Teacher getTeacher(int position) {
		return (teachers != null && teachers.size() > position) ? teachers.get(position) : null;
	}

	/**
	 * 向列表追加一位老师
	 */
	@Override
	public void setData(Teacher teacher) {
		if (teachers == null) {
			teachers = new ArrayList<Teacher>();
		}
		teachers.add(teacher);
		notifyDataSetChanged();
	}

	public void setTeachers(List<Teacher> teachers) {
		this.teachers = teachers;
		notifyDataSetChanged();
	}

	/**
	 * teachers must be non-null here, or the for-each throws. Only the first teacher with a
	 * matching id is removed, and the method returns at once, so the loop never continues over the
	 * changed list.
	 */
	public void removeTeacherById(int teacherId) {
		for (Teacher teacher : teachers) {
			if (teacher.teacher_id == teacherId) {
				removeTeacher(teacher);
				return;
			}
		}
	}

	/**
	 * Removal uses equals on Teacher; when nothing matches, the list is unchanged but the view
	 * still refreshes.
	 */
	public void removeTeacher(Teacher teacher) {
		if (teachers != null) {
			teachers.remove(teacher);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return (teachers == null) ? 0 : teachers.size();
	}

	@Override
	public Object getItem(int position) {
		return getTeacher(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherItemView itemView = null;
		if (convertView != null) {
			itemView = (TeacherItemView) convertView;
		} else {
			// The convertView cast assumes every recycled view came from this layout, so the
			// layout root must be a TeacherItemView.
			itemView = (TeacherItemView) View.inflate(context6, R.layout.view_teacher_teacheritemview, null);
		}
		itemView.setData(this.getTeacher(position), context6);
		return itemView;
	}
}

/*
 * Feeds a list-style view with Course rows, each drawn by a TeacherCourseItemView that is reused
 * when the view passes back a recycled row. The course list starts null and is either created on
 * the first addCourse or replaced wholesale by setCourses. Every mutator ends with
 * notifyDataSetChanged so the view redraws, and getCount, getItem and getView all read that same
 * list.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.model.contact.Course;
import com.lorrorex.zhiyuan.view.teacher.TeacherCourseItemView;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseSingleAdapter<Course> {

    /**
     * Null until addCourse or setCourses; setCourses stores the caller's list itself, so later add
     * and remove calls change that same list.
     */
    private List<Course> courses;
    private Context hostContext;

    public CourseAdapter(Context context) {
        super(context);
        this.hostContext = context;
    }

    /**
     * Returns null when no list exists or position is past the end, e.g. position 3 with 3
     * courses.
     */
    public Course getCourse(int position) {
        return courses != null && courses.size() > position ? courses.get(position) : null;
    }

    public void addCourse(Course course) {
        if (courses == null) {
            courses = new ArrayList<>();
        }
        courses.add(course);
        notifyDataSetChanged();
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * List.remove drops only the first element equal to course; nothing is notified when the list
     * was never created.
     */
    public void removeCourse(Course course) {
        if (courses != null) {
            courses.remove(course);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return getCourse(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherCourseItemView itemView = null;
        if (convertView != null) {
            itemView = (TeacherCourseItemView) convertView;
        } else {
            // Inflated without a parent; the cast holds only if the layout's root is a
            // TeacherCourseItemView.
            itemView = (TeacherCourseItemView) View.inflate(hostContext, R.layout.view_teacher_courseitemview, null);
        }
        itemView.setData(getCourse(position));
        return itemView;
    }
}

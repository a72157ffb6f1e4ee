/*
 * Adapter that shows TeacherCommentData items as TeacherCommentCard rows. Each bind sets the row's
 * data, passes true to setDivider only for the last row, and applies the showAllLines flag.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.model.contact.TeacherCommentData;
import com.lorrorex.zhiyuan.view.teacher.TeacherCommentCard;

import java.util.List;

public class TeacherCommentAdapter extends BaseSingleAdapter<TeacherCommentData> {

	private List<TeacherCommentData> comments;
	private boolean showAllLines;
	private Context context4;

	public TeacherCommentAdapter(Context context) {
		super(context);
		this.context4 = context;
	}

	public TeacherCommentData getComment(int position) {
		// Out-of-range high positions give null; a negative position throws from List.get.
		return (comments != null && comments.size() > position) ? comments.get(position) : null;
	}

	public void setComments(List<TeacherCommentData> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	/**
	 * No refresh is done here, so the new value applies only to rows bound later.
	 */
	public void setShowAllLines(boolean showAllLines) {
		this.showAllLines = showAllLines;
	}

	@Override
	public int getCount() {
		return (comments == null) ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherCommentCard itemView = null;
		if (convertView != null) {
			itemView = (TeacherCommentCard) convertView;
		} else {
			itemView = new TeacherCommentCard(context4);
		}
		itemView.setData(this.getComment(position));
		// Example: with 5 comments, only position 4 gets true.
		itemView.setDivider(position == this.getCount() - 1);
		itemView.setShowAllLines(showAllLines);
		return itemView;
	}
}

/*
 * Holds the views of one message row, looked up once per inflated row. TeacherMsgAdapter reads
 * them back from the view tag, including in hideReadBadge.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrorex.zhiyuan.view.widget.RoundImageView;

class TeacherMsgViewHolder {
	RelativeLayout container;
	RoundImageView headerImage;
	TextView countView;
	TextView nameView;
	TextView descView;
	TextView timeView;
	private TextView extraText;
	private View extraView;
}

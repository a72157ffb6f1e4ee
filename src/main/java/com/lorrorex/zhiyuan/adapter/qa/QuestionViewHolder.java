/*
 * Caches the four child views of a question row, so QuestionsAdapter looks them up once per
 * inflated view and reuses them when the view is recycled.
 */
package com.lorrorex.zhiyuan.adapter.qa;

import android.widget.TextView;

import com.lorrorex.zhiyuan.view.loveshare.LoveShareCommentActionView;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareHeaderView;
import com.lorrorex.zhiyuan.view.qacommunity.PostImageGridView;

class QuestionViewHolder {
	public TextView questionContent;
	public PostImageGridView imageGrid;
	public LoveShareCommentActionView commentAction;
	public LoveShareHeaderView headerView;
}

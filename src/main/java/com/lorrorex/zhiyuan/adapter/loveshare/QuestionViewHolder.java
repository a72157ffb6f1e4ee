/*
 * Holds a question row's four child views, stored in the row's tag so that QuestionListAdapter can
 * skip findViewById on reused rows.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.widget.TextView;

import com.lorrorex.zhiyuan.view.loveshare.LoveShareCommentActionView;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareHeaderView;
import com.lorrorex.zhiyuan.view.qacommunity.PostImageGridView;

class QuestionViewHolder {
    public TextView contentText;
    public PostImageGridView imageGrid;
    public LoveShareCommentActionView commentAction;
    public LoveShareHeaderView headerView;
}

/*
 * Holds the views of one post row for HotTopicAdapter. They are found by id once, when the holder
 * is created, so onBindViewHolder can fill them directly.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareCommentActionView;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareHeaderView;
import com.lorrorex.zhiyuan.view.qacommunity.PostImageGridView;

class PostViewHolder extends RecyclerView.ViewHolder {
    final HotTopicAdapter outer;

    public TextView contentText;
    public PostImageGridView imageGrid;
    public LoveShareCommentActionView commentAction;
    public LoveShareHeaderView headerView;
    /**
     * Hides ViewHolder.itemView; this field holds the loveshare_listitem child, where
     * HotTopicAdapter sets the row click listener.
     */
    public View itemView;

    public PostViewHolder(HotTopicAdapter hottopicadapter, View view) {
        super(view);
        outer = hottopicadapter;
        itemView = view.findViewById(R.id.loveshare_listitem);
        contentText = (TextView) view.findViewById(R.id.question_content);
        imageGrid = (PostImageGridView) view.findViewById(R.id.grid_imageview);
        commentAction = (LoveShareCommentActionView) view.findViewById(R.id.post_comment_action_view);
        headerView = (LoveShareHeaderView) view.findViewById(R.id.view_header);
    }
}

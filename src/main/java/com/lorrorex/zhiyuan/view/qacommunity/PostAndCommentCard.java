/*
 * Binds one answer row and, when asked, the question post above it, all within one inflated
 * layout. onFinishInflate looks up every child once. The setters hand callbacks on to the answer's
 * header and action views, and each bindData call decides which parts show. The sort buttons share
 * a PostCardSortListener built with this card, and setSortType sets which button looks chosen.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareCommentActionView;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareHeaderView;

/**
 * 回答卡片: one answer of a question (author, text, pictures, time, praise and reply), with the
 * time/likes sort bar above the first answer and, where asked, the question itself above both.
 */
public class PostAndCommentCard extends LinearLayout {

    PostSortCallback sortCallback;

    private View postView;

    private LoveShareHeaderView postHeaderView;

    private TextView postContentView;

    private PostImageGridView postImageGridView;

    private View sortBar;

    private View timeSort;

    private View hotSort;

    private LoveShareHeaderView headerView;

    private TextView contentView;

    private PostImageGridView imageGridView;

    private LoveShareCommentActionView actionView;

    public PostAndCommentCard(Context context) {
        super(context);
    }

    public PostAndCommentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        postView = findViewById(R.id.view_postcard);
        // The post parts are searched for under postView, so their ids only need to be unique
        // within that subtree.
        postHeaderView = (LoveShareHeaderView) postView.findViewById(R.id.view_header);
        postContentView = (TextView) postView.findViewById(R.id.question_content);
        postImageGridView = (PostImageGridView) postView.findViewById(R.id.grid_imageview);
        sortBar = findViewById(R.id.post_comment_header_container);
        timeSort = findViewById(R.id.time_sort);
        hotSort = findViewById(R.id.hot_sort);
        headerView = (LoveShareHeaderView) findViewById(R.id.post_card_header_view);
        contentView = (TextView) findViewById(R.id.post_replay_all_content);
        imageGridView = (PostImageGridView) findViewById(R.id.post_image_grid_view);
        actionView = (LoveShareCommentActionView) findViewById(R.id.post_comment_action_view);

        // One listener instance serves both sort buttons.
        PostCardSortListener sortListener = new PostCardSortListener(this);
        timeSort.setOnClickListener(sortListener);
        hotSort.setOnClickListener(sortListener);
        // Taps on the bar between the two sort buttons do not open the answer.
        sortBar.setOnClickListener(new PostCardClickListener(this));
    }

    /**
     * The action callback goes to the answer's action view, not to the post part.
     */
    public void setOnActionOperatorListener(PostActionCallback listener) {
        actionView.setOnActionOperatorListener(listener);
    }

    /**
     * The delete and more-operation callbacks go to the answer's header, not to the post's header.
     */
    public void setDeleteCommentListener(PostCommentCallback listener) {
        headerView.setDeleteCommentListener(listener);
    }

    public void setOnMoreOperationListener(PostSelectedListener listener) {
        headerView.setOnMoreOperationListener(listener);
    }

    public void setSortActionListener(PostSortCallback callback) {
        this.sortCallback = callback;
    }

    /**
     * 0 marks "按时间" as chosen, 1 "按点赞".
     */
    public void setSortType(int sortType) {
        // Any other value, such as 2, leaves both buttons unselected.
        timeSort.setSelected(sortType == 0);
        hotSort.setSelected(sortType == 1);
    }

    /**
     * Binds the answer of the given post. The post itself (author, text, pictures) shows above
     * it when showPost is true, and the sort bar only when hideSortBar is false (the first
     * answer). Without a comment only the post shows. showReplies and isDetail are not read.
     */
    public void bindData(PostCommentInfo comment, Post post, boolean showPost, boolean showReplies,
                         boolean isDetail, boolean hideSortBar) {
        // The post parts show only when asked for and when a post exists. Otherwise they are
        // hidden, which also covers a card that was bound earlier with a post.
        postView.setVisibility(showPost && post != null ? View.VISIBLE : View.GONE);
        if (showPost && post != null) {
            postHeaderView.setData(post);
            postContentView.setText(TextUtils.isEmpty(post.text_content) ? "" : post.text_content);
            postImageGridView.setData(post.image_content);
        }
        // The first answer passes hideSortBar false and shows the bar, later answers pass true and
        // hide it, and with no comment the bar is hidden either way.
        sortBar.setVisibility(hideSortBar || comment == null ? View.GONE : View.VISIBLE);
        headerView.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        contentView.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        actionView.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        // With no comment the grid is hidden and nothing else of the answer is bound, so the
        // hidden views keep whatever an earlier binding put there.
        if (comment == null) {
            imageGridView.setVisibility(View.GONE);
            return;
        }
        // post may be null here; the header receives it as it is.
        headerView.setPostAndComment(post, comment);
        // Null or empty text is shown as an empty string.
        contentView.setText(TextUtils.isEmpty(comment.text_content) ? "" : comment.text_content);
        imageGridView.setData(comment.image_content);
        // The action view sends its praise with this id as the post id.
        actionView.bindComment(comment, post == null ? 0 : post.post_id);
    }
}

/*
 * Shows one PostCommentData as a list of comment cards, one row per entry counted by
 * commentData.size(), with the post drawn above the first comment when showPost is set. The
 * comment methods change commentData and then refresh the list. The delete, action and more
 * listeners reach a card only when it is inflated, so they must be set before the list first
 * draws. The sort listener and sort type are applied again on each getView.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.photoalbum.SingleItemAdapter;
import com.lorrorex.zhiyuan.model.contact.PostCommentData;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.view.qacommunity.PostActionCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostAndCommentCard;
import com.lorrorex.zhiyuan.view.qacommunity.PostCommentCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostSelectedListener;
import com.lorrorex.zhiyuan.view.qacommunity.PostSortCallback;

import java.util.ArrayList;

public class PostCommentAdapter extends SingleItemAdapter<PostCommentData> {
    /**
     * The same object is passed to the superclass in setData; the methods below change it
     * directly.
     */
    private PostCommentData commentData;

    private PostCommentCallback deleteListener;
    private PostActionCallback actionOperatorListener;
    private PostSelectedListener moreListener;
    private PostSortCallback sortListener;
    private int sortType = 0;
    private boolean showPost;

    public PostCommentAdapter(Context context) {
        super(context);
    }

    /**
     * Refreshes the list so each visible card gets the new sort type in getView.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
    }

    @Override
    public void setData(PostCommentData data) {
        this.commentData = data;
        super.setData(data);
    }

    public void addComment(PostCommentInfo commentInfo) {
        // Before setData, or with a null comment, nothing changes and no refresh happens.
        if (commentData == null || commentInfo == null) return;
        if (commentData.comments != null) {
            int index = 0;
            // Finds the first comment with zero praises and passes its index to addMore with the
            // new comment; an empty list gives index 0. Praise counts [5, 3, 0] give index 2.
            for (int i = 0; i < commentData.comments.size(); i++) {
                index = i;
                if (commentData.comments.get(i).praise_count == 0) break;
            }
            commentData.addMore(index, commentInfo);
        } else {
            // A missing list is created so that addMore has a list to add to.
            commentData.comments = new ArrayList<PostCommentInfo>();
            commentData.addMore(commentInfo);
        }
        notifyDataSetChanged();
    }

    public void setDeleteCommentListener(PostCommentCallback listener) {
        this.deleteListener = listener;
    }

    public void setOnActionOperatorListener(PostActionCallback listener) {
        this.actionOperatorListener = listener;
    }

    public void setOnMoreOperationListener(PostSelectedListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setSortActionListener(PostSortCallback listener) {
        this.sortListener = listener;
    }

    /**
     * True draws the post itself above the first comment (the question detail).
     */
    public void setShowPost(boolean showPost) {
        this.showPost = showPost;
    }

    public void updateComment(PostCommentInfo commentInfo) {
        if (commentData == null || commentInfo == null) return;
        commentData.updatePostCommentInfo(commentInfo);
        notifyDataSetChanged();
    }

    public void removeComment(PostCommentInfo commentInfo) {
        if (commentData == null || commentInfo == null) return;
        // The list refreshes whether or not anything was removed.
        if (commentData.remove(commentInfo)) {
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count comes from commentData.size(), which may count more than the comments list.
        // With showPost, a post without comments still has its row.
        return commentData == null ? 0 : Math.max(commentData.size(), showPost ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past commentData.size() return the post. This happens with showPost and
        // no comments, where getCount still reports one row.
        return position < commentData.size() ? commentData.getPostCommentInfo(position) : commentData.post;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostAndCommentCard cardView;
        // Only cards are reused; any other kind of view is replaced by a newly inflated card.
        if (convertView != null && convertView instanceof PostAndCommentCard) {
            cardView = (PostAndCommentCard) convertView;
        } else {
            cardView = (PostAndCommentCard) View.inflate(context, R.layout.view_coffeehouse_post_comment_card, null);
            cardView.setOnActionOperatorListener(actionOperatorListener);
            cardView.setDeleteCommentListener(deleteListener);
            cardView.setOnMoreOperationListener(moreListener);
        }

        // A row past the comment entries gets a null comment and shows only the post.
        PostCommentInfo commentInfo = position < commentData.size() ? commentData.getPostCommentInfo(position) : null;
        cardView.setSortActionListener(sortListener);
        cardView.setSortType(sortType);
        // Row 0 is bound with its last flag false, and every other row with it true. Row 0 also
        // draws the post when showPost is set.
        if (position == 0) {
            cardView.bindData(commentInfo, commentData.post, showPost, false, false, false);
        } else {
            cardView.bindData(commentInfo, commentData.post, false, false, false, true);
        }
        return cardView;
    }
}

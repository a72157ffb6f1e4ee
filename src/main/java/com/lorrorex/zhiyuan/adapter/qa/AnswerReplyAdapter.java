/*
 * Backs the list on an answer's detail page, which has two row kinds: row 0 draws the answer
 * through a PostAndCommentCard, and each later row draws one reply as a single line of text. The
 * answer and its post arrive through setComment or bindComment and the replies through setData;
 * addReply and removeReply then edit the reply list in place. Until an answer is set the list
 * reports no rows, even if replies are loaded. The two callbacks are handed to the card on every
 * bind, so they can be set before or after the data.
 */
package com.lorrorex.zhiyuan.adapter.qa;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.model.contact.PostReplyData;
import com.lorrorex.zhiyuan.model.contact.PostReplyInfo;
import com.lorrorex.zhiyuan.view.qacommunity.PostActionCallback;
import com.lorrorex.zhiyuan.view.qacommunity.PostAndCommentCard;
import com.lorrorex.zhiyuan.view.qacommunity.PostCommentCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答详情列表: row 0 is the answer card, the rows after it are the answer's replies.
 */
public class AnswerReplyAdapter extends BaseAdapter {

    private static final int TYPE_ANSWER = 0;

    private static final int TYPE_REPLY = 1;

    private final Context context;

    private List<PostReplyInfo> replies = new ArrayList<PostReplyInfo>();

    private PostCommentInfo comment;

    private Post post;

    private PostActionCallback actionCallback;

    private PostCommentCallback commentCallback;

    public AnswerReplyAdapter(Context context) {
        this.context = context;
    }

    public void setPostActionCallback(PostActionCallback callback) {
        this.actionCallback = callback;
    }

    public void setPostCommentCallback(PostCommentCallback callback) {
        this.commentCallback = callback;
    }

    /**
     * Takes the replies of a loaded page; the answer itself comes through setComment.
     */
    public void setData(PostReplyData data) {
        // A fresh list each time, so the adapter never shares or changes the list held by
        // PostReplyData.
        replies = new ArrayList<PostReplyInfo>();
        if (data != null && data.replys != null) {
            replies.addAll(data.replys);
        }
        notifyDataSetChanged();
    }

    public void setComment(PostCommentInfo comment, Post post) {
        this.comment = comment;
        this.post = post;
        notifyDataSetChanged();
    }

    public void bindComment(PostCommentInfo comment, Post post) {
        setComment(comment, post);
    }

    public List<PostReplyInfo> getReplies() {
        return replies;
    }

    public void addReply(PostReplyInfo reply) {
        // contains uses PostReplyInfo.equals, so what counts as a duplicate depends on that class;
        // a null reply is ignored.
        if (reply != null && !replies.contains(reply)) {
            replies.add(reply);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches on reply_id, so a fresh copy of a reply removes the shown one.
     */
    public void removeReply(PostReplyInfo reply) {
        if (reply == null) {
            return;
        }
        for (int i = 0; i < replies.size(); i++) {
            // Only the first reply with a matching id is removed, and the list is redrawn even
            // when nothing matched.
            if (replies.get(i).reply_id == reply.reply_id) {
                replies.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no answer the count is 0 and replies stay hidden; with an answer and 3 replies it
        // is 4.
        return comment == null ? 0 : 1 + replies.size();
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the answer and position n is replies.get(n - 1).
        return position == 0 ? comment : replies.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the card and the reply rows in separate recycle pools, so a reply
        // row is handed back only to reply positions.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ANSWER : TYPE_REPLY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            PostAndCommentCard card;
            // The instanceof check keeps the cast from failing if a view of another kind is handed
            // back.
            if (convertView instanceof PostAndCommentCard) {
                card = (PostAndCommentCard) convertView;
            } else {
                card = (PostAndCommentCard) View.inflate(context, R.layout.view_coffeehouse_post_comment_card, null);
            }
            // Set on every bind so a recycled card picks up the current callbacks.
            card.setOnActionOperatorListener(actionCallback);
            card.setDeleteCommentListener(commentCallback);
            // The answer page shows no sort bar.
            card.bindData(comment, post, false, false, false, true);
            return card;
        }

        View view = convertView;
        if (view == null) {
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied against the list.
            view = View.inflate(context, R.layout.view_coffeehouse_post_replyitemview, null);
        }
        PostReplyInfo reply = replies.get(position - 1);
        TextView contentView = (TextView) view.findViewById(R.id.coffeehouse_cafe_post_comment_reply);
        contentView.setText(buildReplyText(reply));
        return view;
    }

    /**
     * "名字: 内容", or "名字 回复 被回复人: 内容" for a reply to a reply. Anonymous names show as
     * "匿名用户".
     */
    private String buildReplyText(PostReplyInfo reply) {
        // An anonymous flag wins over any name, and an empty name falls back to the default user
        // name; the same rule applies to the replied user below.
        String defaultName = context.getString(R.string.defult_user_name);
        String name = reply.isAnonymous() ? context.getString(R.string.qa_anonymous_user_name)
                : (TextUtils.isEmpty(reply.user_name) ? defaultName : reply.user_name);
        StringBuilder builder = new StringBuilder(name);
        // A positive replied_user_id marks a reply to another reply; 0 or less gives just "name:
        // content".
        if (reply.replied_user_id > 0) {
            String repliedName = reply.isRepliedAnonymous() ? context.getString(R.string.qa_anonymous_user_name)
                    : (TextUtils.isEmpty(reply.replied_user_name) ? defaultName : reply.replied_user_name);
            builder.append(" 回复 ").append(repliedName);
        }
        // A null content gives "name: " rather than the text "null".
        builder.append(": ").append(reply.reply_content == null ? "" : reply.reply_content);
        return builder.toString();
    }
}

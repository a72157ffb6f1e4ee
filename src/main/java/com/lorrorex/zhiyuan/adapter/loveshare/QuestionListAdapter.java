/*
 * Lists posts in a ListView and binds each row's text, images, comment actions and header, with
 * the row's views cached in a QuestionViewHolder stored in its tag. The removal and insertion
 * methods change items and then refresh the list. There is no header row, so list positions index
 * items directly.
 */
package com.lorrorex.zhiyuan.adapter.loveshare;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.BaseListAdapter;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareCommentActionView;
import com.lorrorex.zhiyuan.view.loveshare.LoveShareHeaderView;
import com.lorrorex.zhiyuan.view.qacommunity.PostImageGridView;

import java.util.ArrayList;

public class QuestionListAdapter extends BaseListAdapter<Post> {
    public QuestionListAdapter(Context context) {
        super(context);
        // Starts non-null so that the helper methods and getView can use items before any data
        // arrives.
        this.items = new ArrayList<Post>();
    }

    public boolean removeByPostId(int post_id) {
        if (items == null || items.size() <= 0) return false;
        for (Post post : items) {
            // Returning right after the removal stops the loop from moving on over the changed
            // list.
            if (post.post_id == post_id) {
                items.remove(post);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public boolean removePost(Post post) {
        if (post == null) return false;
        if (items == null || items.size() <= 0) return false;
        // Removal by equals comes first; if that finds nothing, the first post with the same
        // post_id is removed.
        if (items.remove(post)) {
            notifyDataSetChanged();
            return true;
        } else {
            for (Post item : items) {
                if (item.post_id == post.post_id) {
                    items.remove(item);
                    notifyDataSetChanged();
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Returns the index where the post went; a null post is ignored and 0 is returned.
     */
    public int addPost(Post post) {
        int pos = 0;
        if (post == null) return pos;
        if (items == null) {
            items = new ArrayList<Post>();
        }
        if (items.size() == 0) {
            items.add(post);
            notifyDataSetChanged();
            return pos;
        }
        // If no normal post is found, pos reaches the size and the post is appended. For items
        // [p1, p2, p3] where only p2 and p3 are normal, pos is 1.
        for (Post item : items) {
            //找到第一条普通帖子，插入到它之前
            if (item != null && item.isNormalPost()) {
                break;
            }
            pos++;
        }
        items.add(pos, post);
        notifyDataSetChanged();
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder holder;
        if (convertView == null) {
            holder = new QuestionViewHolder();
            // Inflated with no parent, so layout params from the layout's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.item_ls_question_list_view, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.question_content);
            holder.imageGrid = (PostImageGridView) convertView.findViewById(R.id.grid_imageview);
            holder.commentAction = (LoveShareCommentActionView) convertView.findViewById(R.id.post_comment_action_view);
            holder.headerView = (LoveShareHeaderView) convertView.findViewById(R.id.view_header);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        Post post = items.get(position);
        // A null post leaves a reused row showing what it showed before.
        if (post != null) {
            String contentStr = TextUtils.isEmpty(post.text_content) ? "" : post.text_content;
            holder.contentText.setText(contentStr);
            holder.imageGrid.setData(post.image_content);
            // A new listener on each bind holds the post now shown, so a tap on a blank part of
            // the grid opens that post's question.
            QuestionClickListener postClickListener = new QuestionClickListener(this, post);
            holder.imageGrid.setOnBlankItemClickListener(postClickListener);
            holder.commentAction.bindPost(post);
            holder.headerView.setLoveShareData(post);
            // Highlighted posts get orange text; all other posts get the black text colour.
            holder.contentText.setTextColor(context.getResources().getColor(post.high_light ? R.color.orange_color : R.color.black_text_color));
        }

        return convertView;
    }
}

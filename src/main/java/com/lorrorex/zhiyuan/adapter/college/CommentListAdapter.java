/*
 * A list adapter over comment items; each row shows the commenter's name and the comment text.
 */
package com.lorrorex.zhiyuan.adapter.college;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.BaseListAdapter;
import com.lorrorex.zhiyuan.model.contact.Comment;

import java.util.List;

/**
 * 院校学生点评列表: 昵称和内容
 */
public class CommentListAdapter extends BaseListAdapter<Comment.CommentItem> {

    public CommentListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * A null list is ignored and the current list kept; the list is held by reference.
     */
    public void setData(List<Comment.CommentItem> comments) {
        if (comments != null) {
            setItems(comments);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated without a parent, so it takes the list's default layout
            // params.
            convertView = inflater.inflate(R.layout.item_college_comment_list, null);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.user_nickname);
        TextView contentText = (TextView) convertView.findViewById(R.id.comment_content);

        // Items are read from the held list by position; a null item at a position would throw
        // when its fields are read.
        Comment.CommentItem comment = items.get(position);
        nameText.setText(comment.user_name);
        contentText.setText(comment.content);
        return convertView;
    }
}

package com.lorrorex.zhiyuan.adapter.college;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校学生点评列表: 昵称和内容
 */
public class CommentListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Comment.CommentItem> comments;

    public CommentListAdapter(Activity activity) {
        this.activity = activity;
        comments = new ArrayList<Comment.CommentItem>();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A null list is ignored and the current list kept; the list is held by reference.
     */
    public void setData(List<Comment.CommentItem> comments) {
        if (comments != null) {
            this.comments = comments;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments != null ? comments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_college_comment_list, null);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.user_nickname);
        TextView contentText = (TextView) convertView.findViewById(R.id.comment_content);

        Comment.CommentItem comment = comments.get(position);
        nameText.setText(comment.user_name);
        contentText.setText(comment.content);
        return convertView;
    }
}

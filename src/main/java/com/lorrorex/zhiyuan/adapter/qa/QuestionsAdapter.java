/*
 * Shows a list of Post questions. Each row displays the text, an image grid, comment actions and a
 * header, and uses orange text for highlighted posts. Removal first matches by equals and then
 * falls back to post_id. Insertion places a new post after the leading run of null or non-normal
 * posts.
 */
package com.lorrorex.zhiyuan.adapter.qa;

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

/**
 * 问答问题列表的适配器
 */
public class QuestionsAdapter extends BaseListAdapter<Post> {

	/**
	 * Starts from an empty list, so getView and insertPost can use items before any data is set.
	 */
	public QuestionsAdapter(Context context) {
		super(context);
		items = new ArrayList<Post>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		QuestionViewHolder holder;
		if (convertView == null) {
			holder = new QuestionViewHolder();
			convertView = inflater.inflate(
					R.layout.item_qa_question_list_view, null);
			holder.questionContent = (TextView) convertView
					.findViewById(R.id.question_content);
			holder.imageGrid = (PostImageGridView) convertView
					.findViewById(R.id.grid_imageview);
			holder.commentAction = (LoveShareCommentActionView) convertView
					.findViewById(R.id.post_comment_action_view);
			holder.headerView = (LoveShareHeaderView) convertView
					.findViewById(R.id.view_header);

			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}
		// A null entry leaves the recycled row showing whatever it held before.
		Post post = items.get(position);
		if (post != null) {
			holder.questionContent
					.setText(TextUtils.isEmpty(post.text_content) ? ""
							: post.text_content);
			holder.imageGrid.setData(post.image_content);
			// A new listener is made on every bind, so tapping a blank grid cell opens the post
			// currently bound to this row, not the one the view first held.
			holder.imageGrid.setOnBlankItemClickListener(new QuestionClickListener(
					this, post));
			holder.commentAction.setData(post);
			holder.headerView.setLoveShareData(post);
			holder.questionContent
					.setTextColor(context.getResources().getColor(
							(post.high_light ? R.color.orange_color
									: R.color.black_text_color)));
		}
		return convertView;
	}

	public boolean removePost(Post post) {
		if (post == null) {
			return false;
		}
		if (items == null || items.size() <= 0) {
			return false;
		}
		// Tries equals first; if that fails, it looks for the first non-null post with the same
		// post_id. It returns right after removing, so the for-each never continues over the
		// changed list.
		if (items.remove(post) == true) {
			notifyDataSetChanged();
			return true;
		} else {
			// 按id查找
			for (Post p : items) {
				if (p != null && p.post_id == post.post_id) {
					items.remove(p);
					notifyDataSetChanged();
					return true;
				}
			}
			return false;
		}
	}

	public boolean removeById(int postId) {
		if (items == null || items.size() <= 0) {
			return false;
		}
		for (Post p : items) {
			if (p != null && p.post_id == postId) {
				items.remove(p);
				notifyDataSetChanged();
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the index where the post was placed, or 0 when remotePost is null. Example: [pinned,
	 * null, normal, normal], where pinned is not a normal post, counts 1 and then 2 and stops at
	 * the first normal post, so the new post goes in at 2. If no entry is normal, it is appended
	 * at the end.
	 */
	public int insertPost(Post remotePost) {

		int index = 0;
		if (remotePost != null) {
			if (items == null) {
				items = new ArrayList<Post>();
			}
			if (items.size() == 0) {
				items.add(remotePost);
				notifyDataSetChanged();
			} else {

				for (Post post : items) {
					if (post == null) {
						index++;
					} else {
						if (post.isNormalPost()) {
							break;
						} else {
							index++;
						}
					}
				}
				items.add(index, remotePost);
				notifyDataSetChanged();
			}
		}

		return index;
	}
}

/*
 * Builds rows for a list of PostCommentInfo items. It inflates the answer item layout only when no
 * view is recycled, tags the new row with an AnswerViewHolder, and returns it without binding any
 * item data to it.
 */
package com.lorrorex.zhiyuan.adapter.qa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.BaseListAdapter;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

public class QaAnswersAdapter extends BaseListAdapter<PostCommentInfo> {

	public QaAnswersAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerViewHolder holder = null;
		if (convertView == null) {
			holder = new AnswerViewHolder();
			convertView = inflater.inflate(
					R.layout.item_qa_answers_list_view, null);
			convertView.setTag(holder);
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}
		return convertView;
	}
}

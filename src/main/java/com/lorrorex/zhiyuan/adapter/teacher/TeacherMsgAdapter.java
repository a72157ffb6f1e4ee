/*
 * Adapter for teacher messages shown in a swipe list. setMessages replaces the list, and the
 * overridden setData removes one message if it is present. getView binds the avatar, name, text,
 * time and an unread badge driven by msg_readstate. hideReadBadge updates one visible row's badge
 * in place without rebuilding the list. The select and remove listeners are static, so setting
 * them on any instance replaces them for every instance.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.model.contact.TeacherMsgBean;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.lorrorex.zhiyuan.view.widget.RoundImageView;
import com.lorrorex.zhiyuan.view.widget.SwipeCustomListView;
import com.lorrorex.zhiyuan.view.widget.swipemenu.SwipeMenuItemLayout;

import java.util.List;

public class TeacherMsgAdapter extends BaseSingleAdapter<TeacherMsgBean> {

	/**
	 * Static field, so the last listener set through any TeacherMsgAdapter is the one kept.
	 */
	private static MsgSelectListener selectListener;
	private static MsgRemoveListener removeListener;
	private Context context7;
	private List<TeacherMsgBean> messages;

	public TeacherMsgAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public TeacherMsgBean getMessage(int position) {
		return (messages != null && messages.size() > position) ? messages.get(position) : null;
	}

	public void setSelectListener(MsgSelectListener listener) {
		selectListener = listener;
	}

	public void setRemoveListener(MsgRemoveListener listener) {
		removeListener = listener;
	}

	/**
	 * 从列表中删除该条消息
	 */
	@Override
	public void setData(TeacherMsgBean msg) {
		// messages must already be set, or contains throws NullPointerException; a message that is
		// not present causes no refresh.
		if (messages.contains(msg)) {
			messages.remove(msg);
			notifyDataSetChanged();
		}
	}

	/**
	 * Converts the adapter position to a child index by subtracting the first visible position.
	 * Example: if the first visible row is 10, position 12 maps to child 2. It expects each child
	 * to be a SwipeMenuItemLayout whose first child carries the view holder tag, and hides the
	 * badge only when that message's msg_readstate is 1.
	 */
	public void hideReadBadge(SwipeCustomListView listView, int position) {
		int visiblePosStart = listView.getFirstVisiblePosition();
		int visiblePosEnd = listView.getLastVisiblePosition();
		if (position >= visiblePosStart && position <= visiblePosEnd) {
			View ii = listView.getChildAt(position - visiblePosStart);
			if (ii instanceof SwipeMenuItemLayout) {
				View miview = ((SwipeMenuItemLayout) ii).getChildAt(0);
				if (miview.getTag() instanceof TeacherMsgViewHolder) {
					TeacherMsgViewHolder viewHolder = (TeacherMsgViewHolder) miview.getTag();
					if (messages.get(position).msg_readstate == 1) {
						viewHolder.countView.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	public void setMessages(List<TeacherMsgBean> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (messages == null) ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TeacherMsgViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new TeacherMsgViewHolder();
			convertView = View.inflate(context, R.layout.teach_msg_item_view_layout, null);
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.teacher_msg_rl);
			viewHolder.headerImage = (RoundImageView) convertView.findViewById(R.id.teacher_msg_header_iv);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.teacher_msg_count_tv);
			viewHolder.headerImage.setNotifyDrawable(context.getResources().getDrawable(R.drawable.customer_red_circle));
			viewHolder.headerImage.setText("0");// 非0状态即可
			viewHolder.headerImage.setRadius(0.0F);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.teacher_msg_name_tv);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.teacher_msg_desc_tv);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.teacher_msg_time_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TeacherMsgViewHolder) convertView.getTag();
		}
		// messages must be non-null and hold this position, because get is called directly.
		TeacherMsgBean bean = messages.get(position);
		// A message without an icon passes a null url, and the loader is given the slow-network
		// drawable as its fallback.
		UniversalImageLoader.getInstance().displayImage(viewHolder.headerImage,
						   bean.teacher_icon != null ? bean.teacher_icon.url : null,
						   R.drawable.network_slow_img);

		// States other than 0 and 1 leave the badge as the recycled view last had it.
		if (bean.msg_readstate == 0) {
			viewHolder.countView.setVisibility(View.VISIBLE);
			viewHolder.countView.setText("");
		} else if (bean.msg_readstate == 1) {
			viewHolder.countView.setVisibility(View.GONE);
		}
		viewHolder.nameView.setText(bean.teacher_name);
		viewHolder.descView.setText(bean.text_content);
		viewHolder.timeView.setText(bean.msg_time);
		return convertView;
	}

}

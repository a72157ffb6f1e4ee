/*
 * Adapter that shows GiftData items as TeacherGiftItemView rows built in code. Each bind sets the
 * gift, passes true to setDivider only for the last row, and applies the showAllLines flag.
 */
package com.lorrorex.zhiyuan.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorrorex.zhiyuan.adapter.drag.BaseSingleAdapter;
import com.lorrorex.zhiyuan.model.contact.GiftData;
import com.lorrorex.zhiyuan.view.teacher.TeacherGiftItemView;

import java.util.List;

public class TeacherGiftAdapter extends BaseSingleAdapter<GiftData> {

	private Context context5;
	private List<GiftData> gifts;
	private boolean showAllLines;

	public TeacherGiftAdapter(Context context) {
		super(context);
		this.context5 = context;
	}

	/**
	 * Returns null for positions at or past the end; a negative position throws from List.get.
	 */
	public GiftData getGift(int position) {
		return (gifts != null && gifts.size() > position) ? gifts.get(position) : null;
	}

	public void setGifts(List<GiftData> gifts) {
		this.gifts = gifts;
		notifyDataSetChanged();
	}

	/**
	 * Does not refresh, so the flag applies to rows bound afterwards.
	 */
	public void setShowAllLines(boolean showAllLines) {
		this.showAllLines = showAllLines;
	}

	@Override
	public int getCount() {
		return (gifts == null) ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return getGift(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherGiftItemView itemView = null;
		if (convertView != null) {
			itemView = (TeacherGiftItemView) convertView;
		} else {
			itemView = new TeacherGiftItemView(context5);
		}
		itemView.setData(this.getGift(position));
		// Example: with 3 gifts, only position 2 gets true.
		itemView.setDivider(position == this.getCount() - 1);
		itemView.setShowAllLines(showAllLines);
		return itemView;
	}
}

/*
 * Base for list adapters that keep a List of items and leave row building to subclasses through
 * getView. The inflater is created once in the constructor for subclasses to reuse, and each data
 * change calls notifyDataSetChanged.
 */
package com.lorrorex.zhiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的列表适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * Inflater用来实例化某个layout的xml
	 */
	protected LayoutInflater inflater;

	/**
	 * 要显示的数据list
	 */
	protected List<T> items;

	public Context context;


	public BaseListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	public void setItems(List<T> items) {
		// Passing null clears the previously supplied list in place, so the caller's list object
		// is emptied too, instead of the reference being dropped.
		if (items == null && this.items != null) {
			this.items.clear();
			notifyDataSetChanged();
		} else {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		if (null != items && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 请在子类中重写这个方法，创建自己的视图
	 */
	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
}

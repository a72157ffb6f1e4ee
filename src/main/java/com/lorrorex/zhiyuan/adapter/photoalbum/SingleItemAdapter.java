/*
 * Holds one data object in the protected item field for subclasses to read. setData replaces it
 * and refreshes, and isEmpty is true only while it is null, not for an empty list.
 */
package com.lorrorex.zhiyuan.adapter.photoalbum;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 只会显示一种类型的Adapter
 */
public abstract class SingleItemAdapter<T> extends BaseAdapter {

	protected T item;
	protected Context context;

	public SingleItemAdapter(Context context) {
		this.context = context;
	}

	public T getData() {
		return item;
	}

	public void setData(T item) {
		this.item = item;
		notifyDataSetChanged();
	}

	@Override
	public boolean isEmpty() {
		return item == null;
	}

}

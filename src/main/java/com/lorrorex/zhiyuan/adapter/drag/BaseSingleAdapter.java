/*
 * Base adapter that holds one data object of type T and a context. setData stores the object and
 * refreshes the list, and isEmpty is true only while it is null.
 */
package com.lorrorex.zhiyuan.adapter.drag;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class BaseSingleAdapter<T> extends BaseAdapter {
	protected T data;
	protected Context context;

	public BaseSingleAdapter(Context context) {
		this.context = context;
	}

	public void setData(T data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public T getData() {
		return data;
	}

	@Override
	public boolean isEmpty() {
		return this.data == null;
	}
}

/*
 * When run, jumps the search activity's list, reached through the SearchClickListener, back to its
 * first row.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

class ListScrollToTopRunnable implements Runnable {
	final SearchClickListener holder;

	ListScrollToTopRunnable(SearchClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.activity.listView.setSelection(0);
	}
}

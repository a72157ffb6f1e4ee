/*
 * Jumps the question detail list to its first row; it is posted to the list when back-to-top is
 * tapped.
 */
package com.lorrorex.zhiyuan.activity.qacommunity;

class QuestionScrollToTopRunnable implements Runnable {

	final QuestionDetailActivity activity;

	QuestionScrollToTopRunnable(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setSelection(0);
	}
}

/*
 * Runnable that scrolls MajorDetailNewActivity's scrollView back to the top-left corner when run.
 */
package com.lorrorex.zhiyuan.activity.major;

class MajorDetailNewScrollRunnable implements Runnable {

	final MajorDetailNewActivity activity;

	MajorDetailNewScrollRunnable(MajorDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
	}
}

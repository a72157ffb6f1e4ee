/*
 * Runnable that calls MajorDetailNewActivity.reloadData when run, so a reload can be passed to a
 * Handler or a view's post.
 */
package com.lorrorex.zhiyuan.activity.major;

class MajorDetailNewRefreshRunnable implements Runnable {

	final MajorDetailNewActivity activity;

	MajorDetailNewRefreshRunnable(final MajorDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.reloadData();
	}
}

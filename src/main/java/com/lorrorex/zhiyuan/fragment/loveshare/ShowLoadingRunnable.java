/*
 * Posted from setupRecyclerView, so it runs after setup has returned. It puts the error view into
 * the loading state and calls a(true) on the refresh layout.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import com.lorrorex.zhiyuan.view.error.ErrorType;

class ShowLoadingRunnable implements java.lang.Runnable {
	final LoveShareHomeFragment fragment;

	ShowLoadingRunnable(LoveShareHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showError(ErrorType.Loading);
		fragment.refreshLayout.a(true);
	}
}

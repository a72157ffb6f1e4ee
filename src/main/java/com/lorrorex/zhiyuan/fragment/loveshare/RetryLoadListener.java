/*
 * The error view's retry handler. It takes the same path as a no-data tap: show loading, then
 * onReload.
 */
package com.lorrorex.zhiyuan.fragment.loveshare;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class RetryLoadListener implements ErrorListener {
	final LoveShareHomeFragment fragment;

	RetryLoadListener(LoveShareHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
        fragment.showError(ErrorType.Loading);
		fragment.onReload();
	}

}

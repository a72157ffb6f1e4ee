/*
 * Error-view retry handler for the Q&A home fragment; a retry calls the fragment's showError with
 * Loading.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class RetryListener implements ErrorListener{

	final QACommnuityHomeFragment fragment;
	RetryListener(QACommnuityHomeFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onRetry() {
		fragment.showError(ErrorType.Loading);
	}
}

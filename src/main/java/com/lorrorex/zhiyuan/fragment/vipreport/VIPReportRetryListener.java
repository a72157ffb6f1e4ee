/*
 * Handles a tap on the list's error view. A user who is not signed in gets the network-unavailable
 * error and is sent to the login screen. A signed-in user gets the loading state and a reload.
 */
package com.lorrorex.zhiyuan.fragment.vipreport;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

/**
 * 错误提示叹号点击事件
 */
class VIPReportRetryListener implements ErrorListener {

	/**
	 * This listener calls back into the fragment that owns it.
	 */
	final VIPReportListFragment fragment;

	VIPReportRetryListener(VIPReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		if (!SignInUser.getInstance().isSignIn()) {
			fragment.showError(ErrorType.NetworkNotAvailable);
			AppNavigator.openLogin(fragment.getHostActivity());
		} else {
			fragment.showError(ErrorType.Loading);
			fragment.onReload();
		}
	}

}

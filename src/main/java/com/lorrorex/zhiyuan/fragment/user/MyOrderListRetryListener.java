/*
 * Retry hook for the order list page that checks sign-in first. A signed-out user sees the
 * NetworkNotAvailable state and is sent to the login screen. A signed-in user sees the Loading
 * state and the list is reloaded through onReload().
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

// 错误，重试
class MyOrderListRetryListener implements ErrorListener {

    final MyOrderListFragment fragment;

    MyOrderListRetryListener(MyOrderListFragment fragment) {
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

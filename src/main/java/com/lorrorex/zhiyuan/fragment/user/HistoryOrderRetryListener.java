/*
 * Handles retry on the history order list with the same rule as the coupon screen: when nobody is
 * signed in, the NetworkNotAvailable view shows and login opens; otherwise the Loading view shows
 * and the fragment reloads.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class HistoryOrderRetryListener implements ErrorListener {
    final MyHistoryOrderListFragment fragment;

    HistoryOrderRetryListener(MyHistoryOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        // Sign-in state is read from the SignInUser singleton at click time, not captured when the
        // listener was made.
        if (!SignInUser.getInstance().isSignIn()) {
            fragment.showError(ErrorType.NetworkNotAvailable);
            AppNavigator.openLogin(fragment.getHostActivity());
        } else {
            fragment.showError(ErrorType.Loading);
            fragment.onReload();
        }
    }
}

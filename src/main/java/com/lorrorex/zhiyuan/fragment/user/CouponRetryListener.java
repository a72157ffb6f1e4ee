/*
 * Sets what the coupon fragment's retry does, based on sign-in state: a signed-out user gets the
 * NetworkNotAvailable view and the login screen, and a signed-in user gets the Loading view while
 * the fragment reloads.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.view.AppNavigator;
import com.lorrorex.zhiyuan.view.error.ErrorListener;
import com.lorrorex.zhiyuan.view.error.ErrorType;

class CouponRetryListener implements ErrorListener {
    final MyCouponFragment fragment;

    CouponRetryListener(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        if (!SignInUser.getInstance().isSignIn()) {
            fragment.showError(ErrorType.NetworkNotAvailable);
            AppNavigator.openLogin(fragment.getHostActivity());
        } else {
            // The Loading view goes up before onReload so it is on screen while the reload runs.
            fragment.showError(ErrorType.Loading);
            fragment.onReload();
        }
    }
}

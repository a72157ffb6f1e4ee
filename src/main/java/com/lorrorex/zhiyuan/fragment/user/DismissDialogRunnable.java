/*
 * Hides the shared loading dialog for the login fragment's host activity when run, unless
 * oauthInProgress is set on that fragment at that moment. In that case it does nothing, not even
 * log.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

class DismissDialogRunnable implements Runnable {
    final LoginFragment fragment;

    DismissDialogRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.oauthInProgress) {
            LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
            Logger.debug(LoginFragment.TAG, "dismissDialog runnable running ");
        }
    }
}

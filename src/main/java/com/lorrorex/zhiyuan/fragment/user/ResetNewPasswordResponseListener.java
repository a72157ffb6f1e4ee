/*
 * Forwards the new-password reply to ResetPasswordFragment.onResetDone, which dismisses the
 * loading dialog and reports success or failure, unless the host activity is gone or finishing.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class ResetNewPasswordResponseListener implements Response.Listener<ContractBase> {

    final ResetPasswordFragment fragment;

    ResetNewPasswordResponseListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ContractBase response) {
        if (fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
            fragment.onResetDone(response);
        }
    }
}

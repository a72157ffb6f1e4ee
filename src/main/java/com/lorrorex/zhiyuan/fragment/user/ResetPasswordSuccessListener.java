/*
 * Success callback for ResetPhoneFragment's reset request. It first dismisses a showing progress
 * dialog. Then, if a host activity remains, it calls onResetSuccess for a successful ContractBase
 * and onResetFailure for a null or failed one.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class ResetPasswordSuccessListener implements Response.Listener<ContractBase> {

    final ResetPhoneFragment fragment;

    ResetPasswordSuccessListener(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ContractBase response) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        if (fragment.getHostActivity() == null) {
            return;
        }
        if (response != null && response.isSeccuss()) {
            fragment.onResetSuccess();
        } else {
            fragment.onResetFailure();
        }
    }
}

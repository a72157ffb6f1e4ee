/*
 * Handles the code-check reply in ResetVerifyFragment and treats a null reply like a failed one.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class VerifyCodeSuccessListener implements Response.Listener<ContractBase> {

    final ResetVerifyFragment fragment;

    VerifyCodeSuccessListener(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A checked code opens the new-password page (typeKey 12); otherwise the failure dialog shows.
     */
    @Override
    public void onResponse(ContractBase response) {
        // The isFinishing check also drops replies that arrive after the host activity has begun
        // to close.
        if (fragment.getHostActivity() == null || fragment.getHostActivity().isFinishing()) {
            return;
        }
        if (response != null && response.isSeccuss()) {
            fragment.openRegisterAndLogin();
        } else {
            fragment.showVerifyFailedDialog();
        }
    }
}

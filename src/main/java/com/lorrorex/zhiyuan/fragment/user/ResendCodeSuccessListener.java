/*
 * Handles the resend-code reply. A successful ContractBase restarts the fragment's countdown, and
 * a null or unsuccessful one shows the resend error.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class ResendCodeSuccessListener implements Response.Listener<ContractBase> {

    final ResetVerifyFragment fragment;

    ResendCodeSuccessListener(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ContractBase response) {
        // A reply that arrives after the fragment has lost its host activity is dropped.
        if (fragment.getHostActivity() == null) {
            return;
        }
        if (response != null && response.isSeccuss()) {
            fragment.restartCountDown();
        } else {
            fragment.showResendError();
        }
    }
}

/*
 * Handles the reply to the supplementary-info submission: on success it saves the user and
 * finishes, otherwise it shows the submit failure.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class RegisterSupplyContractListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        handleContractResult((ContractBase) response);
    }

    final RegisterSupplyInfoActivity activity;

    RegisterSupplyContractListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    public void handleContractResult(ContractBase result) {

        // When a non-null result makes CommonResponseHandler.handleStatus return true, nothing
        // more is done here; a null result skips that call and goes straight to showSubmitFailed.
        if (result == null || !CommonResponseHandler.handleStatus(activity, result.status, result.error_info)) {
            if (result != null && result.isSeccuss()) {
                activity.saveUserInfoAndFinish();
            } else {
                activity.showSubmitFailed();
            }
        }
    }
}

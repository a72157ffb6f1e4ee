/*
 * The Volley success callback for the password change. It calls onChangeSuccess for a successful
 * body and routes everything else either to CommonResponseHandler or to onChangeFailure.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

class PasswordChangeSuccessListener implements Response.Listener<ContractBase> {

    final ModifyPasswordActivity activity;

    PasswordChangeSuccessListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * A status that CommonResponseHandler handles (such as a timed-out session) reports nothing
     * more here.
     */
    @Override
    public void onResponse(ContractBase response) {
        // A finishing screen gets nothing, so a late response never touches a closing activity.
        if (activity.isFinishing()) {
            return;
        }
        if (response != null && response.isSeccuss()) {
            activity.onChangeSuccess();
        } else if (response == null || !CommonResponseHandler.handleStatus(activity, response.status, response.error_info)) {
            activity.onChangeFailure();
        }
    }
}

/*
 * Volley success callback for a profile update request. After shared status handling, a successful
 * ContractBase makes MyUserInfoActivity apply its pending profile changes; otherwise the activity
 * shows its update tip.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

final class ContractResponseListener implements Response.Listener<ContractBase> {
    final MyUserInfoActivity activity;

    ContractResponseListener(MyUserInfoActivity activity) {
        this.activity = activity;
    }

    void handleResponse(ContractBase response) {
        // A null response skips handleStatus but still enters the block, fails the success test
        // and gets the tip.
        if (response == null
                || !CommonResponseHandler.handleStatus(activity, response.status, response.error_info)) {
            if (response != null && response.isSeccuss()) {
                activity.applyProfileChanges();
            }
            else {
                activity.showProfileUpdateTip();
            }
        }
    }

    @Override
    public void onResponse(ContractBase response) {
        handleResponse(response);
    }
}

/*
 * Completes SettingFragment's logout request. A successful ContractBase calls
 * fragment.onSignedOut, and a failed one goes to CommonResponseHandler.handleStatus. A null
 * response is ignored, so the local sign-in state stays as it was.
 */
package com.lorrorex.zhiyuan.fragment.setting;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

class LogoutResponseListener implements Response.Listener<ContractBase> {
    final SettingFragment fragment;

    LogoutResponseListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ContractBase response) {
        if (response != null && response.isSeccuss()) {
            fragment.onSignedOut();
        } else if (response != null) {
            CommonResponseHandler.handleStatus(fragment.getHostActivity(), response.status, response.error_info);
        }
    }
}

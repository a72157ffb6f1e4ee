/*
 * Handles the reply to a nickname save: a status that CommonResponseHandler handles stops there,
 * success calls onNickNameSaved, and a null or failed reply shows the request tip.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

/**
 * 记录保存的结果
 */
class NickNameResponseListener implements Response.Listener<ContractBase>{
    final ModifyNickNameFragment fragment;

    NickNameResponseListener(ModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResult(ContractBase response) {
        // The head bar's view context is passed as the Context for status handling.
        if (response != null && CommonResponseHandler.handleStatus(fragment.headBar.getContext(), response.status, response.error_info)) {
            return;
        }
        if (response != null && response.isSeccuss()) {
            fragment.onNickNameSaved();
        } else {
            fragment.showRequestTip();
        }
    }

    @Override
    public void onResponse(ContractBase response) {
        handleResult(response);
    }
}

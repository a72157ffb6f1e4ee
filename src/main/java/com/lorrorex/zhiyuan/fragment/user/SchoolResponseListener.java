/*
 * Handles the reply to a school save: if CommonResponseHandler handles the status nothing else
 * runs, success calls onSchoolSaved, and a null or failed reply calls onSubmitFailed.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

/**
 * 记录保存的结果
 */
class SchoolResponseListener implements Response.Listener<ContractBase>{
    final ModifySchoolFragment fragment;

    SchoolResponseListener(ModifySchoolFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResult(ContractBase response) {
        // Uses the head bar's context for status handling, so headBar must already be set when the
        // reply arrives.
        if (response != null && CommonResponseHandler.handleStatus(fragment.headBar.getContext(), response.status, response.error_info)) {
            return;
        }
        if (response != null && response.isSeccuss()) {
            fragment.onSchoolSaved();
        } else {
            fragment.onSubmitFailed();
        }
    }

    @Override
    public void onResponse(ContractBase response) {
        handleResult(response);
    }
}

/*
 * Handles the server's reply to a feedback submission. The raw response is cast to ContractBase,
 * and CommonResponseHandler gets the first look at its status and error info. Only when that
 * returns false does this listener decide itself: a successful reply shows a done toast and closes
 * the feedback screen, while an unsuccessful or null reply shows a failure toast.
 */
package com.lorrorex.zhiyuan.activity.setting;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.util.ToastType;

class FeedBackResponseListener implements com.android.volley.Response.Listener {
    final FeedBackClickListener owner;
    FeedBackResponseListener(FeedBackClickListener owner) { this.owner = owner;}

    @Override
    public void onResponse(Object model) {
        // The listener is declared without a type parameter, so this cast relies on the request
        // having been built for ContractBase.
        handleResponse((ContractBase) model);
    }

    public void handleResponse(ContractBase response) {
        if (response != null) {
            if (!CommonResponseHandler.handleStatus(owner.activity, response.status, response.error_info)) {
                if (response.isSeccuss()) {
                    owner.activity.showToast(R.string.api_feedback_success_tip, ToastType.DONE);
                    owner.activity.finish();
                } else {
                    owner.activity.showToastText("反馈失败！", ToastType.ERROR);
                }
            }
        } else {
            owner.activity.showToastText("反馈失败！", ToastType.ERROR);
        }
    }
}

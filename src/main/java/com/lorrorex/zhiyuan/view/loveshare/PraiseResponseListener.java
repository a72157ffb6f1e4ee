/*
 * Processes the server reply to a praise request. The shared response handler sees the status
 * first and may end the handling there. Otherwise a successful reply reports the change through
 * onCommentChanged, and a failed or null reply calls applyCommentState, the same call that is made
 * on a network error.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

class PraiseResponseListener implements Response.Listener<ContractBase> {
    final PraiseRunnable parent;
    final PostCommentInfo info;
    final boolean praised;
    PraiseResponseListener(PraiseRunnable pr, PostCommentInfo i, boolean p){
        parent = pr;
        info=i;
        praised=p;
    }
    public void handleResponse(ContractBase response) {
        if (response != null) {
            if (CommonResponseHandler.handleStatus(parent.view.getContext(), response.status,
                    response.error_info)) {
                return;
            }
        }

        if (response != null && response.isSeccuss()) {

            // info and praised are the values captured when the request was sent, not the
            // comment's current state.
            parent.view.onCommentChanged(info, praised);
        } else {
            parent.view.applyCommentState(info, praised);
        }
    }
    @Override
    public void onResponse(ContractBase response) {
        handleResponse(response);
    }
}

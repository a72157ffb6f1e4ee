/*
 * Handles the reply to a Volley request made for a PostPraiseTask, passing the reply's status and
 * error info to the shared response handler first.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

class ContractResponseListener implements Response.Listener<ContractBase> {

    final PostPraiseTask host;

    ContractResponseListener(PostPraiseTask h){
        host=h;
    }
    public void handleResponse(ContractBase response) {
        if (response != null) {
            // Uses the context of the host's comment view; when handleStatus returns true, that
            // handler has dealt with the status and this method stops. A null response skips the
            // check.
            if (CommonResponseHandler.handleStatus(host.commentView.getContext(), response.status,
                    response.error_info)) {
                return;
            }
        }

        if (response != null && response.isSeccuss()) {

        }
    }
    @Override
    public void onResponse(ContractBase response) {
        handleResponse(response);
    }
}

/*
 * Turns the reply to a comment praise request into a success or failure call on the action view.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

class PraiseSuccessListener implements Response.Listener<ContractBase> {

    final PostCommentPraiseTask outer;
    final PostCommentInfo info;
    final boolean praised;

    PraiseSuccessListener(PostCommentPraiseTask outer, PostCommentInfo info, boolean praised) {
        this.outer = outer;
        this.info = info;
        this.praised = praised;
    }

    @Override
    public void onResponse(ContractBase response) {
        // If handleStatus returns true, the reply counts as handled and neither view callback
        // runs. A null reply skips that check and counts as a failure, as does any reply that is
        // not a success.
        if (response == null || !CommonResponseHandler.handleStatus(outer.actionView.getContext(), response.status, response.error_info)) {
            if (response != null && response.isSeccuss()) {
                outer.actionView.onPraiseSuccess(info, praised);
            } else {
                outer.actionView.onPraiseFailure(info, praised);
            }
        }
    }
}

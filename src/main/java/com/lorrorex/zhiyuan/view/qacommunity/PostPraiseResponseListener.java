/*
 * Routes the praise request's response to the action view's success or failure handler, passing
 * the post and the praised state captured at request time.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.model.contact.Post;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

class PostPraiseResponseListener implements Response.Listener<ContractBase> {

    final PostPraiseRunnable praiseRunnable;

    final Post post;

    final boolean praised;

    PostPraiseResponseListener(PostPraiseRunnable praiseRunnable, Post post, boolean praised) {
        this.praiseRunnable = praiseRunnable;
        this.post = post;
        this.praised = praised;
    }

    public void handleResponse(ContractBase response) {
        // If the shared status handler reports that it dealt with the status, neither success nor
        // failure is called.
        if (response != null && CommonResponseHandler.handleStatus(praiseRunnable.actionView.getContext(), response.status, response.error_info)) {
            return;
        }

        // A null response counts as a failure.
        if (response != null && response.isSeccuss()) {
            praiseRunnable.actionView.onPraiseSuccess(post, praised);
        } else {
            praiseRunnable.actionView.onPraiseFailure(post, praised);
        }
    }

    @Override
    public void onResponse(ContractBase response) {
        handleResponse(response);
    }

}

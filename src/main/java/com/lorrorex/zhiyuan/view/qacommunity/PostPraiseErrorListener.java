/*
 * Reports a failed praise request to the action view, with the post and the praised state captured
 * when the request was built, not the post's current state.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.model.contact.Post;

class PostPraiseErrorListener implements Response.ErrorListener {

    final PostPraiseRunnable praiseRunnable;

    final Post post;

    final boolean praised;

    PostPraiseErrorListener(PostPraiseRunnable praiseRunnable, Post post, boolean praised) {
        this.praiseRunnable = praiseRunnable;
        this.post = post;
        this.praised = praised;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        praiseRunnable.actionView.onPraiseFailure(post, praised);
    }

}

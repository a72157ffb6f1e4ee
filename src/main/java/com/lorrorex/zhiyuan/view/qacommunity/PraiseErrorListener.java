/*
 * Reports a failed comment praise request to the action view as a failure, using the comment and
 * praised flag captured when the request was sent; the error object itself is not used.
 */
package com.lorrorex.zhiyuan.view.qacommunity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

class PraiseErrorListener implements Response.ErrorListener {

    final PostCommentPraiseTask outer;
    final PostCommentInfo info;
    final boolean praised;

    PraiseErrorListener(PostCommentPraiseTask outer, PostCommentInfo info, boolean praised) {
        this.outer = outer;
        this.info = info;
        this.praised = praised;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        outer.actionView.onPraiseFailure(info, praised);
    }
}

/*
 * When a praise request fails on the network, hands the comment and the praised flag captured at
 * request time back to the comment action view's applyCommentState.
 */
package com.lorrorex.zhiyuan.view.loveshare;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.model.contact.PostCommentInfo;

class PraiseErrorListener implements Response.ErrorListener {

    final PraiseRunnable parent;
    final PostCommentInfo info;
    final boolean praised;
    PraiseErrorListener(PraiseRunnable pr, PostCommentInfo i, boolean p){
        parent = pr;
        info = i;
        praised = p;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        parent.view.applyCommentState(info, praised);
    }
}

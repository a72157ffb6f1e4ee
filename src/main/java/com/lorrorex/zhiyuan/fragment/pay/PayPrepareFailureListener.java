/*
 * Error callback for the cancellation report; a network error goes to onPrepareDone with null, the
 * method a successful report reaches with its reply.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 第三方支付取消上报（payCancelUrl）请求失败
 */
class PayPrepareFailureListener implements Response.ErrorListener {

    final ProductPayFragment fragment;

    PayPrepareFailureListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onPrepareDone(null);
    }
}

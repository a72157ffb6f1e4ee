/*
 * Error callback for the third-party failure report; a network error still calls onPayFinishEmpty,
 * the method a successful report reaches, passing null.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 第三方支付失败上报（payFailedUrl）请求失败
 */
class PayPrepareCheckErrorListener implements Response.ErrorListener {

    final ProductPayFragment fragment;

    PayPrepareCheckErrorListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onPayFinishEmpty(null);
    }
}

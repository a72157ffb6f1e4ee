/*
 * Error callback for the third-party pre-order request; it shares onPayPrepareError with the
 * rejected failure report, passing null because there is no reply body.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 第三方支付预下单（payPrepareUrl）请求失败
 */
class PayPrepareErrorListener implements Response.ErrorListener {

    final ProductPayFragment fragment;

    PayPrepareErrorListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onPayPrepareError(null);
    }
}

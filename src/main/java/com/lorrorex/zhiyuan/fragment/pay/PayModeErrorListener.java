/*
 * Volley error callback for the balance and payment-method request; an unsuccessful reply goes to
 * onLoadError, but a network failure goes to onPayInfoNetworkError.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 余额和支付方式列表（payInfoUrl）请求失败
 */
class PayModeErrorListener implements Response.ErrorListener {

    final ProductPayFragment fragment;

    PayModeErrorListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onPayInfoNetworkError();
    }
}

/*
 * Volley error callback for the buy request; the error itself is discarded and
 * ProductPayFragment.onBuyNetworkError handles the failure.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 下单/获取订单（payBuyUrl）请求失败
 */
class PayBuyErrorListener implements Response.ErrorListener {

    final ProductPayFragment fragment;

    PayBuyErrorListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onBuyNetworkError();
    }
}

/*
 * Volley error callback for the confirm request; passing null tells onPayConfirmFailed that no
 * reply was parsed, the same value a null success reply gives.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 第三方支付确认（payConfirmUrl）请求失败
 */
class PayConfirmErrorListener implements Response.ErrorListener {

    final ProductPayFragment fragment;

    PayConfirmErrorListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onPayConfirmFailed(null);
    }
}

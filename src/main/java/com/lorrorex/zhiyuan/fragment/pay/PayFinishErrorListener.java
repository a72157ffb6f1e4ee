/*
 * Volley error callback for the balance or coupon payment call; every network error, whatever its
 * cause, is passed on as a failed payment with no response.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 余额/直播券支付（payFinishUrl）请求失败
 */
class PayFinishErrorListener implements Response.ErrorListener {

    final ProductPayFragment fragment;

    PayFinishErrorListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onPayFinishFailed(null);
    }
}

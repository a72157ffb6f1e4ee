/*
 * Routes the server's answer to the balance or coupon payment back to ProductPayFragment.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PayFinishData;

/**
 * 余额/直播券支付（payFinishUrl）返回
 */
class PayFinishResponseListener implements Response.Listener<PayFinishData> {

    final ProductPayFragment fragment;

    PayFinishResponseListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PayFinishData response) {
        // A null body counts as failure too, so onPayFinishFailed may receive null; only a body
        // whose isSeccuss check passes reaches onPayFinished.
        if (response != null && response.isSeccuss()) {
            fragment.onPayFinished(response);
        } else {
            fragment.onPayFinishFailed(response);
        }
    }
}

/*
 * Handles the reply to a third-party payment failure report.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PayPrepareData;

/**
 * 第三方支付失败上报（payFailedUrl）返回
 */
class PayPrepareCheckListener implements Response.Listener<PayPrepareData> {

    final ProductPayFragment fragment;

    PayPrepareCheckListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PayPrepareData response) {
        // Success and a network error both end in onPayFinishEmpty; only a null or unsuccessful
        // body goes to onPayPrepareError.
        if (response != null && response.isSeccuss()) {
            fragment.onPayFinishEmpty(response);
        } else {
            fragment.onPayPrepareError(response);
        }
    }
}

/*
 * Handles the reply to a third-party cancellation report.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PayPrepareData;

/**
 * 第三方支付取消上报（payCancelUrl）返回
 */
class PayPrepareResponseListener implements Response.Listener<PayPrepareData> {

    final ProductPayFragment fragment;

    PayPrepareResponseListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PayPrepareData response) {
        // Success reaches onPrepareDone, as a network error does; a null or unsuccessful body goes
        // to onPayPrepareIllegal instead, which may receive null.
        if (response != null && response.isSeccuss()) {
            fragment.onPrepareDone(response);
        } else {
            fragment.onPayPrepareIllegal(response);
        }
    }
}

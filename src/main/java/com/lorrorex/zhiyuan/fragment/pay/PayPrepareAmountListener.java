/*
 * Handles the pre-order reply for a third-party payment and carries the price chosen before the
 * request, so it reaches launchThirdPartyPay along with the server's data.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PayPrepareData;

/**
 * 第三方支付预下单（payPrepareUrl）返回，成功后以 price 调起第三方支付
 */
class PayPrepareAmountListener implements Response.Listener<PayPrepareData> {

    final ProductPayFragment fragment;

    final float price;

    PayPrepareAmountListener(ProductPayFragment fragment, float price) {
        this.fragment = fragment;
        this.price = price;
    }

    @Override
    public void onResponse(PayPrepareData response) {
        // Null or unsuccessful replies go to onPayPrepareFailed, which may receive null.
        if (response != null && response.isSeccuss()) {
            fragment.launchThirdPartyPay(response, price);
        } else {
            fragment.onPayPrepareFailed(response);
        }
    }
}

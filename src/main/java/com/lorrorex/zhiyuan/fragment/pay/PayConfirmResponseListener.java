/*
 * Volley success callback for the confirm request: only a non-null reply whose isSeccuss holds
 * reaches onPayConfirmed, and everything else, null included, goes to onPayConfirmFailed.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PayConfirmData;

/**
 * 第三方支付确认（payConfirmUrl）返回
 */
class PayConfirmResponseListener implements Response.Listener<PayConfirmData> {

    final ProductPayFragment fragment;

    PayConfirmResponseListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PayConfirmData response) {
        if (response != null && response.isSeccuss()) {
            fragment.onPayConfirmed(response);
        } else {
            fragment.onPayConfirmFailed(response);
        }
    }
}

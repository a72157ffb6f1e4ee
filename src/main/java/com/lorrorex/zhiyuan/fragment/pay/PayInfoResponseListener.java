/*
 * Passes the loaded balance and payment-method list to ProductPayFragment.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PayInfoData;

/**
 * 余额和支付方式列表（payInfoUrl）返回
 */
class PayInfoResponseListener implements Response.Listener<PayInfoData> {

    final ProductPayFragment fragment;

    PayInfoResponseListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PayInfoData response) {
        // A null body and an unsuccessful one are treated alike: both go to onLoadError, which is
        // given no detail about why.
        if (response != null && response.isSeccuss()) {
            fragment.onPayInfoLoaded(response);
        } else {
            fragment.onLoadError();
        }
    }
}

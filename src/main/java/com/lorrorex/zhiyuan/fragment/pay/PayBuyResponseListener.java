/*
 * Volley success callback for the buy request, handing the parsed PayBuyData back to
 * ProductPayFragment.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.PayBuyData;

/**
 * 下单/获取订单（payBuyUrl）返回：成功或余额不足都可以继续支付
 */
class PayBuyResponseListener implements Response.Listener<PayBuyData> {

    final ProductPayFragment fragment;

    PayBuyResponseListener(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(PayBuyData response) {
        // A null reply counts as failure, so onBuyFailed may receive null.
        if (response != null && (response.isSeccuss() || response.isLackCNY())) {
            fragment.onBuyDataLoaded(response);
        } else {
            fragment.onBuyFailed(response);
        }
    }
}

/*
 * Handles the existing-order check started by the confirm button on the "web" channel. On success
 * it hides the loading dialog, points the order at any existing server order, logs an analytics
 * event and submits payment through the pay fragment. Otherwise it hands the response to
 * showOrderError.
 */
package com.lorrorex.zhiyuan.activity.pay;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.ExistGoodsOrderData;

class ExistOrderResponseListener implements Response.Listener<ExistGoodsOrderData> {

    final ProductPayActivity activity;

    ExistOrderResponseListener(ProductPayActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(ExistGoodsOrderData data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (data != null && data.isSeccuss()) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // A non-empty existing order ID turns the order into a "productOrder" that pays that
            // server order, and the fragment gets the updated order data before submitting.
            if (!TextUtils.isEmpty(data.exist_order_id)) {
                activity.orderInfo.productType = "productOrder";
                activity.orderInfo.serverTradeNo = data.exist_order_id;
                activity.payFragment.setProductData(activity.orderInfo);
            }
            if (activity.payFragment != null) {
                // Consultations with consultType 2 log a separate event name; every other order
                // logs the default one.
                if (activity.orderInfo.productType.equals("productConsultation") && activity.orderInfo.consultType == 2) {
                    //统计事件
                    ZhiyuanApplication.getAnalytics().onEvent("confirmpay2");
                } else {
                    //统计事件
                    ZhiyuanApplication.getAnalytics().onEvent("confirmpay");
                }
                activity.payFragment.onSubmitClick();
            }
        } else activity.showOrderError(data);
    }

    @Override
    public void onResponse(ExistGoodsOrderData response) {
        handleResponse(response);
    }
}

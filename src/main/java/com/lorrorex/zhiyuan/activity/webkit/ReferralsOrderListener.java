/*
 * Turns the Volley order-check response into the next purchase screen, using the key map given at
 * construction (productID, productName, productPrice). A successful response either resumes an
 * existing order or starts a new goods payment. A null or failed response goes back to the
 * activity's handleOrderResponse.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import android.text.TextUtils;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ExistGoodsOrderData;
import com.lorrorex.zhiyuan.view.AppNavigator;

import java.util.Map;

/**
 * 推荐：监听商品订单请求结果
 */
class ReferralsOrderListener implements Response.Listener<ExistGoodsOrderData> {
    final ReferralsWebViewActivity activity;
    final Map params;

    ReferralsOrderListener(ReferralsWebViewActivity activity, Map params){
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onResponse(ExistGoodsOrderData response) {
        handleOrderData(response);
    }

    /**
     * 处理订单数据
     */
    public void handleOrderData(ExistGoodsOrderData data){
        // Responses can arrive after the screen has closed, and nothing is done then.
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(data != null){
            if(data.isSeccuss()){
                if (activity.loadingDialog != null&&activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // A non-empty exist_order_id means an order already exists, so payment resumes on
                // it instead of starting another; a missing productName becomes an empty string.
                if(!TextUtils.isEmpty(data.exist_order_id)){
                    AppNavigator.openProductPayOrder(activity, data.exist_order_id, params.get("productName") == null ? "" : (String) params.get("productName"), "", "");
                } else {
                    // Price defaults to 0 when it is absent, empty or not an integer: "199" gives
                    // 199, while "19.9" throws and stays 0.
                    int productPrice = 0;
                    String strPrice = (String) params.get("productPrice");
                    if (strPrice != null && strPrice.length() > 0) {
                        try { productPrice = Integer.parseInt(strPrice); } catch (Exception e) { }
                    }
                    AppNavigator.openProductPayGoods(activity, params.get("productID") == null ? "" : (String) params.get("productID"), params.get("productName") == null ? "" : (String) params.get("productName"), 1, productPrice, "", "");
                }
            } else {
                activity.handleOrderResponse(data);
            }
        }else{
            // A null response is passed on unchanged.
            activity.handleOrderResponse(data);
        }
    }
}

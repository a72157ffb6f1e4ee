/*
 * Shows the referrals activity's network error when a Volley order request fails, unless the
 * activity is null or finishing, so a closing screen's UI is not touched.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 推荐：监听商品订单请求错误
 */
class ReferralsErrorListener implements Response.ErrorListener {
    final ReferralsWebViewActivity activity;
    ReferralsErrorListener(ReferralsWebViewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        if(activity == null || activity.isFinishing()){
            return;
        }
        activity.showNetworkError();
    }
}

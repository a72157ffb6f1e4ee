/*
 * Volley success callback for the push id upload that logs the response and passes its status and
 * error text to CommonResponseHandler, which shows the sign-out dialogs for statuses 16, 29 and
 * 78.
 */
package com.lorrorex.zhiyuan.response;

import android.content.Context;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.util.Logger;

final class PushIdResponseListener implements Response.Listener<ContractBase> {
    final Context context;

    PushIdResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(ContractBase response) {
        Logger.d("PushIDUploadHelper", response == null ? "null" : response.toString());
        // A null response is only logged, and the boolean result is not used further.
        if (response != null && CommonResponseHandler.handleStatus(context, response.status, response.error_info)) {
            // 登录超时、其它设备登录等状态已统一处理
        }
    }

}

/*
 * Volley response listener for Q&A actions that maps the reply onto ActionCallback. A successful
 * reply calls onSuccess. Any other reply has its status passed to CommonResponseHandler, and then
 * the callback fails. The stored context is used only for that handler.
 */
package com.lorrorex.zhiyuan.util;

import android.content.Context;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

/**
 * Reports the result of a Q&A action (follow, delete, report, clear flags) to its callback.
 */
class PostActionResponseListener implements Response.Listener<ContractBase> {

    private final Context context;

    private final ActionCallback callback;

    PostActionResponseListener(Context context, ActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(ContractBase response) {
        // With no callback nothing happens at all, not even the common status handling.
        if (callback == null) {
            return;
        }
        // A status the common handler takes (signed out elsewhere, session expired) is a failure.
        if (response != null && response.isSeccuss()) {
            callback.onSuccess();
        } else {
            // A null reply skips the handler but still fails the callback.
            if (response != null) {
                CommonResponseHandler.handleStatus(context, response.status, response.error_info);
            }
            callback.onFailure();
        }
    }
}

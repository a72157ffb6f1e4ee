/*
 * Confirms a profile save. On a successful reply, it passes each key and value from the map it was
 * built with to the activity's applyLocalEdit, so the screen changes only after the server accepts
 * them.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

import java.util.HashMap;

class UserProfileSaveListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        handleSaveResult((ContractBase) response);
    }

    final UserProfileClassInfoActivity activity;
    final HashMap values;

    UserProfileSaveListener(UserProfileClassInfoActivity activity, HashMap values) {
        this.activity = activity;
        this.values = values;
    }

    public void handleSaveResult(ContractBase result) {
        if (result == null || !CommonResponseHandler.handleStatus(activity, result.status, result.error_info)) {
            if (result != null && result.isSeccuss()) {
                // Keys and values are cast to String, so the map must hold only strings; the order
                // follows HashMap iteration and is not fixed.
                for (Object key : values.keySet()) {
                    activity.applyLocalEdit((String) key, (String) values.get(key));
                }
            }
        }
    }
}

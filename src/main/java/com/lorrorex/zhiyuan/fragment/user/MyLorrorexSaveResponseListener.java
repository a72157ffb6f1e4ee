/*
 * Handles the reply to a profile update; the map holds the submitted field names and values, and
 * on success each pair is applied to the fragment.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 更新用户信息回调
 */
class MyLorrorexSaveResponseListener implements Response.Listener<ContractBase>{
    final MyLorrorexFragment fragment;
    /**
     * Raw map of submitted fields; keys and values are cast to String when applied, so any other
     * type throws ClassCastException.
     */
    final HashMap map;

    MyLorrorexSaveResponseListener(MyLorrorexFragment fragment, HashMap map) {
        this.fragment = fragment;
        this.map = map;
    }

    public void handleResult(ContractBase response) {
        // When CommonResponseHandler reports it handled the status, neither the success nor the
        // failure path runs.
        if (response != null && CommonResponseHandler.handleStatus(fragment.getHostActivity(), response.status, response.error_info)) {
            return;
        }
        // A null or unsuccessful response calls onProfileUpdateFailed.
        if (response != null && response.isSeccuss()) {
            Set keys = map.keySet();
            for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                fragment.applyProfileChange(key, (String) map.get(key));
            }
        } else {
            fragment.onProfileUpdateFailed();
        }
    }

    @Override
    public void onResponse(ContractBase response) {
        handleResult(response);
    }
}

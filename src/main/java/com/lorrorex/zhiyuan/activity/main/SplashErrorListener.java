/*
 * Receives Volley request failures on behalf of a SplashActivity, holding that activity;
 * onErrorResponse takes no action on the error.
 */
package com.lorrorex.zhiyuan.activity.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener {

    final SplashActivity activity;

    SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}

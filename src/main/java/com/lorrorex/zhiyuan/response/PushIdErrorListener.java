/*
 * Volley error callback for the push id upload: it logs the error message, or "null", then prints
 * the stack trace when an error is given.
 */
package com.lorrorex.zhiyuan.response;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.util.Logger;

final class PushIdErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.d("PushIDUploadHelper", "error:" + (error == null ? "null" : error.getMessage()));
        if(null != error){
            error.printStackTrace();
        }
    }
}

/*
 * Volley error callback that prints the stack trace of any non-null error and otherwise does
 * nothing.
 */
package com.lorrorex.zhiyuan.response;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PrintErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        if(null != error){
            error.printStackTrace();
        }
    }
}

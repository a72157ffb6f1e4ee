/*
 * Maps a VolleyError to a user-facing string; resolve and getMessage are plain aliases of
 * getErrorMessage.
 */
package com.lorrorex.zhiyuan.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.NetworkUtil;

/**
 * 把请求错误转成给用户看的提示
 */
public class ErrorMessageResolver {

    private ErrorMessageResolver() {
    }

    public static String getErrorMessage(VolleyError error, Context context) {
        // The device check comes first, so with no network every error, even a timeout, reads as
        // no internet.
        if (!NetworkUtil.isNetworkAvailable(context) || error instanceof NoConnectionError) {
            return context.getString(R.string.no_internet_available);
        }
        // Timeouts, server errors and auth failures share the server-down text, and any other
        // error, such as a ParseError, gets the generic text.
        if (error instanceof TimeoutError || error instanceof ServerError || error instanceof AuthFailureError) {
            return context.getString(R.string.generic_server_down);
        }
        return context.getString(R.string.generic_error);
    }

    public static String resolve(VolleyError error, Context context) {
        return getErrorMessage(error, context);
    }

    public static String getMessage(VolleyError error, Context context) {
        return getErrorMessage(error, context);
    }
}

/*
 * Volley error listener that reports any error for a Q&A action to its ActionCallback as a plain
 * failure.
 */
package com.lorrorex.zhiyuan.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A Q&A action that did not reach the server counts as failed.
 */
class PostActionErrorListener implements Response.ErrorListener {

    private final ActionCallback callback;

    PostActionErrorListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With a null callback the error is simply ignored.
        if (callback != null) {
            callback.onFailure();
        }
    }
}

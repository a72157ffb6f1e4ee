/*
 * Volley error callback for publishing; every network error reaches onPostError with -1, the same
 * code PostSuccessListener uses when a reply has no usable status.
 */
package com.lorrorex.zhiyuan.fragment.qacommunity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PostErrorListener implements Response.ErrorListener {

    final PublishBulletinFragment fragment;

    PostErrorListener(PublishBulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onPostError(-1);
    }
}

/*
 * Volley error callback for the resend-code request: it shows the fragment's resend error, but
 * only while the fragment still has a host activity.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResendCodeErrorListener implements Response.ErrorListener {

    final ResetVerifyFragment fragment;

    ResendCodeErrorListener(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.getHostActivity() != null) {
            fragment.showResendError();
        }
    }
}

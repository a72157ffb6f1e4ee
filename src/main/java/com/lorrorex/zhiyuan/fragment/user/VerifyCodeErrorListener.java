/*
 * Volley error callback for the code check: it shows ResetVerifyFragment's verify-failed dialog,
 * but only while the host activity exists and is not finishing.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyCodeErrorListener implements Response.ErrorListener {

    final ResetVerifyFragment fragment;

    VerifyCodeErrorListener(ResetVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
            fragment.showVerifyFailedDialog();
        }
    }
}

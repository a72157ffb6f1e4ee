/*
 * Volley error callback for the reset request sent from ResetPhoneFragment: it hides the progress
 * dialog if it is showing, then reports failure through onResetFailure while a host activity
 * remains.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetPasswordErrorListener implements Response.ErrorListener {

    final ResetPhoneFragment fragment;

    ResetPasswordErrorListener(ResetPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        if (fragment.getHostActivity() != null) {
            fragment.onResetFailure();
        }
    }
}

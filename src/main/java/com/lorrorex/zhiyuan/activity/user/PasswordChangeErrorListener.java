/*
 * The Volley error callback for the password change request; it reports the failure to the
 * activity while the screen is still open.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PasswordChangeErrorListener implements Response.ErrorListener {

    final ModifyPasswordActivity activity;

    PasswordChangeErrorListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A finishing screen is skipped, so no failure UI appears on a closing activity.
        if (!activity.isFinishing()) {
            activity.onChangeFailure();
        }
    }
}

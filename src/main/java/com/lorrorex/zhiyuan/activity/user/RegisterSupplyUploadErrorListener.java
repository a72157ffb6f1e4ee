/*
 * Turns a failed request from the supplementary registration screen into an error toast, with the
 * message resolved from the Volley error and the activity by ErrorMessageResolver.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class RegisterSupplyUploadErrorListener implements Response.ErrorListener {

    final RegisterSupplyInfoActivity activity;

    RegisterSupplyUploadErrorListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(ErrorMessageResolver.resolve(error, activity), ToastType.ERROR);
    }
}

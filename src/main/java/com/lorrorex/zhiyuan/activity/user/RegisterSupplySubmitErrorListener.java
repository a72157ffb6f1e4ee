/*
 * Shows an error toast when a network request from the supplementary registration screen fails,
 * with the text chosen by ErrorMessageResolver from the Volley error; the screen stays open.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class RegisterSupplySubmitErrorListener implements Response.ErrorListener {

    final RegisterSupplyInfoActivity activity;

    RegisterSupplySubmitErrorListener(RegisterSupplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(ErrorMessageResolver.resolve(error, activity), ToastType.ERROR);
    }
}

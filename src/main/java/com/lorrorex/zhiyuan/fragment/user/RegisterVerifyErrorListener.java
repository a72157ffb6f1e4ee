/*
 * Volley error callback for the verification page. It turns the error into text with
 * ErrorMessageResolver and shows it as an error toast, without touching any dialog or checking
 * whether the activity is finishing.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class RegisterVerifyErrorListener implements Response.ErrorListener {

    final RegisterVerifyFragment fragment;

    RegisterVerifyErrorListener(RegisterVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = ErrorMessageResolver.resolve(error, fragment.getHostActivity());
        fragment.showMessageText(errorMessage, ToastType.ERROR);
    }
}

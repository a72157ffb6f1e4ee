/*
 * Volley error callback for the register request. It closes the loading dialog if it is showing.
 * Then, while the host activity is alive, it turns the error into text with ErrorMessageResolver
 * and shows it as an error toast.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class RegisterErrorListener implements Response.ErrorListener {

    final RegisterFragment fragment;

    RegisterErrorListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed before the activity check, so it closes even when no message
        // ends up shown.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }

        if (fragment == null || fragment.getHostActivity() == null
                || fragment.getHostActivity().isFinishing()) {
            return;
        }

        String errorMessage = ErrorMessageResolver.resolve(error, fragment.getHostActivity());
        fragment.showMessageText(errorMessage, ToastType.ERROR);
    }
}

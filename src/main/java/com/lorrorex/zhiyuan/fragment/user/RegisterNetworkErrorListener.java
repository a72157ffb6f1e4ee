/*
 * Volley error callback for a register-page request. It closes any showing loading dialog and
 * shows the resolved error text as an error toast. Unlike RegisterErrorListener, it makes no host
 * activity check first.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;

class RegisterNetworkErrorListener implements Response.ErrorListener {

    final RegisterFragment fragment;

    RegisterNetworkErrorListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }

        String message = ErrorMessageResolver.resolve(error, fragment.getHostActivity());
        fragment.showMessageText(message, ToastType.ERROR);
    }
}

/*
 * Volley error callback for a login-related request. If the fragment's host activity is present
 * and not finishing, it hides the shared loading dialog and shows the resolved error text as an
 * error message.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

class LoginErrorListener implements Response.ErrorListener {
    final LoginFragment fragment;

    LoginErrorListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // All UI work is skipped without a live host, because the dialog and the message both need
        // a running activity.
        if (null == fragment || null == fragment.getHostActivity() || fragment.getHostActivity().isFinishing()) {
            return;
        }
        LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
        fragment.showMessageText(ErrorMessageResolver.resolve(error, fragment.getHostActivity()), ToastType.ERROR);
    }
}

/*
 * Volley error callback for the password login request that owns a progress dialog. It closes that
 * dialog and the shared loading dialog. It shows the resolved error text only while the fragment
 * is attached. It then sets loginPending.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

class LoginFailureListener implements Response.ErrorListener {
    final LoginFragment fragment;
    final Dialog dialog;

    LoginFailureListener(LoginFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null == fragment || null == fragment.getHostActivity() || fragment.getHostActivity().isFinishing()) {
            return;
        }
        dialog.dismiss();
        LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
        if (fragment.isAdded()) {
            fragment.showMessageText(ErrorMessageResolver.resolve(error, fragment.getHostActivity()), ToastType.ERROR);
        }
        // Leaves loginPending true, the same state LoginSuccessListener sets before it inspects a
        // response. This runs even when the fragment is detached.
        fragment.loginPending = true;
    }
}

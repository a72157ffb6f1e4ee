/*
 * Shared Volley error callback for the bind-phone requests. It dismisses the loading dialog and
 * shows the resolved error text as an error toast on the given fragment.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrorex.zhiyuan.fragment.base.BaseFragment;
import com.lorrorex.zhiyuan.network.ErrorMessageResolver;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

/**
 * 绑定手机各步骤的网络错误：关闭加载框并提示错误
 */
class BindRequestErrorListener implements Response.ErrorListener {

    final BaseFragment fragment;

    BindRequestErrorListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The response may arrive after the fragment has lost its activity, and the dialog and
        // toast both need it, so the callback quits early.
        if (fragment.getHostActivity() == null) {
            return;
        }
        // The dialog is dismissed before the toast is shown, so a failed request never leaves the
        // spinner up.
        LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
        String msg = ErrorMessageResolver.resolve(error, fragment.getHostActivity());
        fragment.showToastTextWithType(msg, ToastType.ERROR);
    }
}

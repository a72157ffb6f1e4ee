/*
 * Handles the register request reply in a fixed order. It closes the loading dialog, then stops if
 * the host activity is gone. After that, null means a network error, success moves on through
 * onRegisterRequestSuccess, status 11 means already registered, and anything else shows the
 * server's error_info as a toast.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.util.ToastType;

class RegisterResponseListener implements Response.Listener<ContractBase> {

    final RegisterFragment fragment;

    RegisterResponseListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ContractBase response) {
        handleRegisterResponse(response);
    }

    // 注册请求响应
    public void handleRegisterResponse(ContractBase response) {
        // Dismissed first, so the dialog closes even when the page is finishing.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }

        if (fragment == null || fragment.getHostActivity() == null
                || fragment.getHostActivity().isFinishing()) {
            return;
        }

        // 如果对象为null，显示网络异常
        if (response == null) {
            fragment.showNetworkError();
            return;
        }

        // 请求成功
        if (response.isSeccuss()) {
            fragment.onRegisterRequestSuccess();
            return;
        }

        // 已被注册，提示错误
        if (11 == response.status) {
            fragment.showMessage(R.string.dialog_registered_already_tip, ToastType.ERROR);
            return;
        }

        // 其他错误，产生错误消息提示
        fragment.showToastText(response.error_info);
    }
}

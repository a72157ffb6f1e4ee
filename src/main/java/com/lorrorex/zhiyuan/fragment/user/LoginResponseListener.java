/*
 * Receives the login request's response and updates the login fragment: on success it completes
 * the bind and posts a SignInEvent on the default EventBus, otherwise it only hides the progress
 * indicator.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.bean.SignInEvent;
import com.lorrorex.zhiyuan.model.contact.ContractBase;

import de.greenrobot.event.EventBus;

/**
 * 登陆请求结束后直接处理ui回调
 */
class LoginResponseListener implements Response.Listener<ContractBase> {
    final LoginFragment fragment;

    LoginResponseListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 处理记载等ui问题
     */
    public void handleResult(ContractBase response) {
        // Skips all UI work when the host activity is gone or finishing, so a late response does
        // not touch a closed screen; a null response takes the failure path.
        if (fragment != null && fragment.getHostActivity() != null && !fragment.getHostActivity().isFinishing()) {
            if (response != null && response.isSeccuss()) {
                fragment.onBindComplete();
                EventBus.getDefault().post(new SignInEvent());
            } else {
                fragment.dismissProgress();
            }
        }
    }
    
    @Override
    public void onResponse(ContractBase response) {
        handleResult(response);
    }
}

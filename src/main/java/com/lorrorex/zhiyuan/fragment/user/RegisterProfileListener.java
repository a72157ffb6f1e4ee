/*
 * Handles the profile reply during registration. It closes the loading dialog and, on success,
 * hands the profile to RegisterFragment.onRegisterSuccess. A failed reply is first offered to
 * CommonResponseHandler.handleStatus. If that does not handle it, or the reply is null, a toast
 * shows the server's error_info or a fallback failure text.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

// 注册获得个人信息时，响应服务器数据
class RegisterProfileListener implements Response.Listener<UserProfile> {

    final RegisterFragment fragment;

    RegisterProfileListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(UserProfile response) {
        handleRegisterProfile(response);
    }

    // 注册获得个人信息时，响应服务器数据
    public void handleRegisterProfile(UserProfile response) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }

        if (response == null || !response.isSeccuss()) {
            // The null check short-circuits before response.status is read, so a null reply goes
            // straight to the fallback toast.
            if (response == null || !CommonResponseHandler.handleStatus(
                    fragment.getHostActivity(), response.status, response.error_info)) {
                fragment.showToastText(response != null ? response.error_info : "注册失败");
            }
            return;
        }

        RegisterFragment.onRegisterSuccess(fragment, response);
    }
}

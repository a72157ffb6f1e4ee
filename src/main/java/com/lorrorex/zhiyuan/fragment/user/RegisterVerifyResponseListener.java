/*
 * Handles the user profile returned after code verification. A reply counts as a success only if
 * it is non-null, reports success and carries both a session_id and a user_id; it then goes to
 * RegisterVerifyFragment.onRegisterSuccess. Otherwise CommonResponseHandler.handleStatus gets the
 * first chance. If it declines, or the reply is null, a toast shows error_info or a fallback
 * failure text.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

import org.apache.http.util.TextUtils;

// 响应服务器，获取用户信息
class RegisterVerifyResponseListener implements Response.Listener<UserProfile> {

    final RegisterVerifyFragment fragment;

    RegisterVerifyResponseListener(RegisterVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(UserProfile response) {
        handleVerifyResponse(response);
    }

    // 响应服务器，获取用户信息
    public void handleVerifyResponse(UserProfile response) {
        if (response == null
                || !response.isSeccuss()
                || TextUtils.isEmpty(response.session_id)
                || TextUtils.isEmpty(response.user_id)) {
            // A reply that reports success but lacks session_id or user_id also lands here and is
            // passed to handleStatus with its own status.
            if (response == null || !CommonResponseHandler.handleStatus(
                    fragment.getHostActivity(), response.status, response.error_info)) {
                fragment.showToastText(response != null ? response.error_info : "注册失败");
            }
            return;
        }

        RegisterVerifyFragment.onRegisterSuccess(fragment, response);
    }
}

/*
 * Receives the user profile returned for a third-party sign-in and hands it to a
 * ProfileUpdateRunnable, keeping the owner and account for that step.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

/**
 * 请求结束的回调，直接处理ui
 */
class ProfileResponseListener implements Response.Listener<UserProfile>{
    final ThirdPartyDataListener owner;
    final String account;

    ProfileResponseListener(ThirdPartyDataListener owner, String account) {
        this.owner = owner;
        this.account = account;
    }

    public void handleProfile(UserProfile profile) {
        // The work is posted to the main handler rather than run inline, so it runs later as a
        // separate message on that handler.
        ZhiyuanApplication.getMainHandler().post(new ProfileUpdateRunnable(ProfileResponseListener.this, profile));
    }

    @Override
    public void onResponse(UserProfile response) {
        handleProfile(response);
    }
}

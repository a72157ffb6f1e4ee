/*
 * On a successful reply, builds a question page URL from the server config, the session id and the
 * stored VIP service id. It opens that page in the app's web view and closes the profile screen. A
 * null or failed reply, or one that CommonResponseHandler handles, leaves the screen open.
 */
package com.lorrorex.zhiyuan.activity.user;

import com.android.volley.Response;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.prefs.SettingPreferences;
import com.lorrorex.zhiyuan.response.CommonResponseHandler;
import com.lorrorex.zhiyuan.model.SignInUser;
import com.lorrorex.zhiyuan.model.contact.ContractBase;
import com.lorrorex.zhiyuan.view.AppNavigator;

class UserProfileVipListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        handleVipResult((ContractBase) response);
    }

    final UserProfileClassInfoActivity activity;

    UserProfileVipListener(UserProfileClassInfoActivity activity) {
        this.activity = activity;
    }

    public void handleVipResult(ContractBase result) {
        if (result == null || !CommonResponseHandler.handleStatus(activity, result.status, result.error_info)) {
            if (result != null && result.isSeccuss()) {
                StringBuffer sbVip = new StringBuffer();
                // The result has the form questionUrl?sid=<session>&vip_service_id=<id>, with the
                // id read from SettingPreferences for this activity.
                sbVip.append(ServerConfig.questionUrl)
                        .append("?sid=").append(SignInUser.getInstance().getSessionId())
                        .append("&vip_service_id=").append(String.valueOf(SettingPreferences.getInstance(activity).getVipServiceId()));
                AppNavigator.openCustomWebView(activity, "", sbVip.toString(), false, true);
                activity.finish();
            }
        }
    }
}

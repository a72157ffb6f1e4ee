/*
 * Turns the platform user info returned after authorization into a login request to the app
 * server. It reads a display name into the fragment's userName and picks an avatar URL. It maps
 * the media to an account source string, then posts that source together with pendingNickName as
 * guid. Responses go to ProfileResponseListener, which also receives the avatar, and failures go
 * to BindPhoneErrorListener. A null info map only closes the loading dialog.
 */
package com.lorrorex.zhiyuan.fragment.user;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lorrorex.zhiyuan.ZhiyuanApplication;
import com.lorrorex.zhiyuan.model.contact.UserProfile;
import com.lorrorex.zhiyuan.network.GsonRequest;
import com.lorrorex.zhiyuan.network.RequestManager;
import com.lorrorex.zhiyuan.response.UrlConstants;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class ThirdPartyDataListener implements SocializeListeners.UMDataListener {
    final LoginFragment fragment;
    final SHARE_MEDIA media;

    ThirdPartyDataListener(LoginFragment fragment, SHARE_MEDIA media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (null != info) {
            Logger.info("third party login", "result:" + info.toString());
            // nickname wins over screen_name. With neither key present, userName keeps its
            // previous value, and a key mapped to null yields an empty string.
            if (info.containsKey("nickname")) {
                fragment.userName = info.get("nickname") == null ? "" : info.get("nickname").toString();
            } else if (info.containsKey("screen_name")) {
                fragment.userName = info.get("screen_name") == null ? "" : info.get("screen_name").toString();
            }
            // Defaults to empty so the response listener always gets a non-null string. headimgurl
            // is preferred over profile_image_url.
            String avatar = "";
            if (info.containsKey("headimgurl")) {
                avatar = info.get("headimgurl") == null ? "" : info.get("headimgurl").toString();
            } else if (info.containsKey("profile_image_url")) {
                avatar = info.get("profile_image_url") == null ? "" : info.get("profile_image_url").toString();
            }
            Response.Listener<UserProfile> successListener = new ProfileResponseListener(this, avatar);
            Response.ErrorListener errorListener = new BindPhoneErrorListener(this);
            // Any media other than these three leaves accountSource unchanged from its previous
            // value.
            if (SHARE_MEDIA.WEIXIN.equals(media)) {
                fragment.accountSource = "weixin";
            } else if (SHARE_MEDIA.QQ.equals(media)) {
                fragment.accountSource = "qq";
            } else if (SHARE_MEDIA.SINA.equals(media)) {
                fragment.accountSource = "weibo";
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("account_src", fragment.accountSource);
            params.put("guid", fragment.pendingNickName);
            String url = String.format(UrlConstants.thirdPartyLoginUrl, ZhiyuanApplication.getToken());
            GsonRequest<UserProfile> request = new GsonRequest<UserProfile>(Request.Method.POST, url, UserProfile.class, params, successListener, errorListener);
            // The request is registered under this listener rather than under the fragment.
            RequestManager.add(request, this);
        } else {
            LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
        }
    }
}

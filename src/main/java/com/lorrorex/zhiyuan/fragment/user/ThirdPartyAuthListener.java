/*
 * Receives the outcome of third-party authorization during social login. On completion it stores
 * the platform's openid, or failing that its uid, in pendingNickName and asks the fragment to
 * fetch the platform user info. ThirdPartyDataListener later posts that id as guid. A missing id,
 * a cancellation or an error closes the shared loading dialog instead.
 */
package com.lorrorex.zhiyuan.fragment.user;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.lorrorex.zhiyuan.util.Logger;
import com.lorrorex.zhiyuan.util.ToastType;
import com.lorrorex.zhiyuan.view.widget.LoadingDialog;

class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener {
    final LoginFragment fragment;

    ThirdPartyAuthListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // openid is checked first, so a bundle holding both keys uses openid.
        if (null != bundle && bundle.containsKey("openid")) {
            fragment.pendingNickName = bundle.getString("openid");
            fragment.fetchPlatformInfo(share_media);
        } else if (null != bundle && bundle.containsKey("uid")) {
            fragment.pendingNickName = bundle.getString("uid");
            fragment.fetchPlatformInfo(share_media);
        } else {
            LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
            Logger.debug(LoginFragment.TAG, "发生错误：" + fragment.loginAttempts);
            // The failure toast is shown only while the fragment is attached. The loading dialog
            // is closed in either case.
            if (fragment.isAdded()) {
                fragment.showToastText("授权失败...", ToastType.ERROR);
            }
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        LoadingDialog.getInstance(fragment.getHostActivity()).dismiss();
        fragment.showToastText("授权失败...", ToastType.ERROR);
        // The stack trace is printed only when logging is enabled.
        if (Logger.enabled) {
            e.printStackTrace();
        }
    }
}

// Stand-in for the Umeng social SDK's platform handler: registered by request code; no platform client is installed here.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    /** Request code the handler is registered under (10086 WeChat, 10085 Moments, 5668 Weibo, 5658 QQ, 5657 QZone). */
    public abstract int getRequestCode();

    public boolean isClientInstalled() {
        return false;
    }

    public void addToSocialSDK() {
        SocializeConfig.register(this);
    }

    /** Result of the platform's sign-in screen; none is ever opened here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

// Stand-in for the Umeng social SDK's platform handler: registered by request code; the platform's client counts as installed when the PackageManager knows its package.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    /** Request code the handler is registered under (10086 WeChat, 10085 Moments, 5668 Weibo, 5658 QQ, 5657 QZone). */
    public abstract int getRequestCode();

    Context context;
    /** Package of the platform's own app. */
    String clientPackage;

    protected UMSsoHandler() {
    }

    protected UMSsoHandler(Context context, String clientPackage) {
        this.context = context;
        this.clientPackage = clientPackage;
    }

    public boolean isClientInstalled() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void addToSocialSDK() {
        SocializeConfig.register(this);
    }

    /** Result of the platform's sign-in screen; none is ever opened here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

// Stand-in for the Umeng social SDK's WeChat handler (WeChat, or Moments once setToCircle(true)).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    /**
     * appId and appSecret are ignored here, unlike the Umeng SDK, which passes them to WeChat.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context, "com.tencent.mm");
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void setRefreshTokenAvailable(boolean available) {
    }

    @Override
    public int getRequestCode() {
        return toCircle ? 10085 : 10086;
    }
}

// Stand-in for the Umeng social SDK's QZone handler.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    private String targetUrl;

    /**
     * appId and appKey are dropped, unlike Umeng's handler.
     */
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, "com.tencent.mobileqq");
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public int getRequestCode() {
        return 5657;
    }
}

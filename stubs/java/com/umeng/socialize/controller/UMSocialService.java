// Stand-in for the Umeng social SDK's share/sign-in service: no platform client is present, so every share and sign-in reports "cancelled" to its listener.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** Status passed to listeners: the action was cancelled (200 would mean done). */
    public static final int STATUS_CANCELLED = 40000;

    private final SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** Content for the next share; nothing is sent, so it is not kept. */
    public void setShareMedia(BaseShareContent content) {
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        // Both callbacks run on the caller's thread before postShare returns, whereas the Umeng
        // SDK reports only after the platform's client answers.
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, STATUS_CANCELLED);
        }
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform);
        }
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(STATUS_CANCELLED, null);
        }
    }
}

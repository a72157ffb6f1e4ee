// Stand-in for the Umeng social SDK's listener interfaces: share result, sign-in (OAuth) result and user-profile result.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public final class SocializeListeners {

    private SocializeListeners() {
    }

    public interface SnsPostListener {
        void onStart();

        /** status 200 = shared; anything else = not shared (UMSocialService.STATUS_CANCELLED). */
        void onComplete(SHARE_MEDIA platform, int status);
    }

    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);

        /** bundle holds "openid" (WeChat/QQ) or "uid" (Weibo). */
        void onComplete(Bundle bundle, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);
    }

    public interface UMDataListener {
        void onStart();

        /** info holds nickname/screen_name and headimgurl/profile_image_url, or is null. */
        void onComplete(int status, Map<String, Object> info);
    }
}

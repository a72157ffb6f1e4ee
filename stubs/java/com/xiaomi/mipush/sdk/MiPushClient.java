// Stand-in for the Xiaomi push SDK's client: there is no push server here, so registering records nothing remote and no register id ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    /**
     * Only logs, unlike the Xiaomi SDK, which registers the app with its push service.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        if (Logger.logger != null) {
            Logger.logger.log("registerPush(" + appId + "): no push service in this build, nothing registered");
        }
    }
}

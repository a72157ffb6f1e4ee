// Stand-in for the Sina Weibo SDK's entry: no Weibo client is present, so a share request is answered "cancelled" (errCode 1) to the sending activity when it takes responses.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class WeiboShareSDK {

    /** errCode of a share that did not happen. */
    static final int ERR_CANCEL = 1;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NoClientShareApi();
    }

    static BaseResponse cancelled() {
        BaseResponse response = new BaseResponse();
        response.errCode = ERR_CANCEL;
        return response;
    }

    private static final class NoClientShareApi implements IWeiboShareAPI {

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
            // The Weibo SDK hands its result back through handleWeiboResponse; this stub calls the
            // activity itself, and only when it implements Response.
            if (activity instanceof IWeiboHandler.Response) {
                final IWeiboHandler.Response handler = (IWeiboHandler.Response) activity;
                // The answer comes back later, as the Weibo client's would.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResponse(cancelled());
                    }
                });
            }
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            // No Weibo client ever sends a result intent.
            return false;
        }
    }
}

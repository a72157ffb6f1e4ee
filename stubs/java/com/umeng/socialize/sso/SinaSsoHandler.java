// Stand-in for the Umeng social SDK's Sina Weibo handler.
package com.umeng.socialize.sso;

import android.content.Context;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
    }

    public SinaSsoHandler(Context context) {
        super(context, "com.sina.weibo");
    }

    @Override
    public int getRequestCode() {
        return 5668;
    }
}

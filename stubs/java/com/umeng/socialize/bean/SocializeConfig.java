// Stand-in for the Umeng social SDK's configuration: the SSO handlers registered by request code (one table for the whole app).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private static final Map<Integer, UMSsoHandler> HANDLERS = new HashMap<Integer, UMSsoHandler>();

    public void setSsoHandler(UMSsoHandler handler) {
        register(handler);
    }

    /** The handler registered under this request code, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        synchronized (HANDLERS) {
            return HANDLERS.get(requestCode);
        }
    }

    /** Turns off the SDK's own toasts; this stand-in shows none anyway. */
    public void closeToast() {
    }

    public static void register(UMSsoHandler handler) {
        if (handler != null) {
            synchronized (HANDLERS) {
                HANDLERS.put(handler.getRequestCode(), handler);
            }
        }
    }
}

// Stand-in for the Alipay SDK's payment call: no Alipay client is present, so every payment answers unpaid (cancelled, code 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Runs on a worker thread in the app; answers in the SDK's resultStatus={..};memo={..};result={..} form. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={支付宝未安装，未付款};result={}";
    }

    /**
     * Fixed "0" here, while the real SDK reports its own version string.
     */
    public String getVersion() {
        return "0";
    }
}

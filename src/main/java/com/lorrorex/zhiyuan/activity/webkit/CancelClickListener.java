/*
 * Button handler for the JavaScript confirm box built in CustomWebChromeClient. Pressing it
 * cancels the pending JsResult, so the page's confirm() call returns false.
 */
package com.lorrorex.zhiyuan.activity.webkit;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;
    final JsResult result;

    CancelClickListener(CustomWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}

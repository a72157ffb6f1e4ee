/*
 * Dialog button listener that resolves a pending JavaScript confirm as accepted, so the page's
 * confirm() call returns true and the script resumes.
 */
package com.lorrorex.zhiyuan.fragment.base;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 确认按钮点击监听
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

    final CustomWebChromeClient owner;

    final JsResult result;

    ConfirmClickListener(CustomWebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}

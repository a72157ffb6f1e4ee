/*
 * Keeps the fragment's wxInstalled flag and its WeChat enabled state in step with installs and
 * removals of the package com.tencent.mm. Other packages and actions are only logged.
 */
package com.lorrorex.zhiyuan.fragment.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrorex.zhiyuan.util.Logger;

/**
 * 微信安装广播
 */
class WeChatInstallReceiver extends BroadcastReceiver {

    final ProductPayFragment fragment;

    WeChatInstallReceiver(ProductPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null context or intent is dropped before anything is read.
        if (context == null || intent == null) {
            return;
        }

        Logger.d("PackageChangedMonitor", "packageName=" + intent.getDataString() + "action=" + intent.getAction());
        // The data string must match exactly, including the "package:" scheme prefix.
        if ("package:com.tencent.mm".equals(intent.getDataString())) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                //安装
                fragment.wxInstalled = true;
                fragment.setWxEnabled(true);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                //卸载
                fragment.wxInstalled = false;
                fragment.setWxEnabled(false);
            }
        }
    }

}

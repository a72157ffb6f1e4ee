/*
 * Watches package install and removal broadcasts and posts an empty PackageChangedEvent on
 * EventBus when the package is one of five fixed apps. isAppPackageChange holds the matching rule.
 * It is public and static, so other code can apply the same test to an action and a data string.
 */
package com.lorrorex.zhiyuan.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorrorex.zhiyuan.bean.PackageChangedEvent;
import com.lorrorex.zhiyuan.util.Logger;

import de.greenrobot.event.EventBus;

/**
 * 安装/卸载app 广播
 *
 */
public class PackageChangedMonitor extends BroadcastReceiver {

    public final static String ACTION_PACKAGE_ADDED =
            "android.intent.action.PACKAGE_ADDED";

    public final static String ACTION_PACKAGE_REMOVED =
            "android.intent.action.PACKAGE_REMOVED";

    public final static String SCHEME_PACKAGE = "package";

    /**
     * For package broadcasts getDataString gives the package scheme, a colon and the package name.
     * Each constant is built with that same prefix so that whole strings can be compared.
     */
    public final static String WECHAT_PACKAGE = SCHEME_PACKAGE + ":" + "com.tencent.mm";
    private final static String QQ_PACKAGE = SCHEME_PACKAGE + ":" + "com.tencent.mobileqq";
    private final static String QQ_LITE_PACKAGE = SCHEME_PACKAGE + ":" + "com.tencent.qqlite";
    private final static String WEIBO_PACKAGE = SCHEME_PACKAGE + ":" + "com.sina.weibo";
    private final static String WEIBO_G3_PACKAGE = SCHEME_PACKAGE + ":" + "com.sina.weibog3";


    public static boolean isAppPackageChange(String action, String packageName) {
        // All three conditions must hold: an added or removed action, a non-empty data string, and
        // an exact match on one of the five constants. A null action or name yields false because
        // equals is called on the constants.
        return (ACTION_PACKAGE_ADDED.equals(action) || ACTION_PACKAGE_REMOVED.equals(action))
                && !TextUtils.isEmpty(packageName)
                && (WECHAT_PACKAGE.equals(packageName) || QQ_PACKAGE.equals(packageName)
                || WEIBO_PACKAGE.equals(packageName) || QQ_LITE_PACKAGE.equals(packageName)
                || WEIBO_G3_PACKAGE.equals(packageName));
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (context == null || intent == null) {
            return;
        }
        final String action = intent.getAction();
        final String packageName = intent.getDataString();

        // Every received broadcast is logged, whether it matches or not.
        Logger.d("PackageChangedMonitor", "packageName=" + packageName);
        Logger.d("PackageChangedMonitor", "action=" + action);
        if (isAppPackageChange(action, packageName)) {
            EventBus.getDefault().post(new PackageChangedEvent());
        }

    }

}

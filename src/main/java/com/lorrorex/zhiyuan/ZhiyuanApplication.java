/*
 * Starts the process-wide services in onCreate: the analytics tracker, the image loader and push
 * registration. It then serves them through static getters, most of which are aliases that end in
 * getContext, getMainHandler or getTracker. The static fields are filled only inside onCreate, so
 * callers rely on the Application having been created first, which Android guarantees before any
 * activity starts.
 */
package com.lorrorex.zhiyuan;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorrorex.zhiyuan.analytics.AnalyticsTracker;
import com.lorrorex.zhiyuan.analytics.AnalyticsTrackerImpl;
import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.lorrorex.zhiyuan.util.AppUtils;
import com.lorrorex.zhiyuan.util.UniversalImageLoader;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 应用入口：保存全局的 Context、主线程 Handler 与统计对象，注册小米推送
 */
public class ZhiyuanApplication extends Application {

    /**
     * Set once in onCreate; every static getter returns null if it is called before the
     * application object has run onCreate.
     */
    private static ZhiyuanApplication instance;
    private static Handler mainHandler;
    private static AnalyticsTracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());

        // Built and initialised before any activity exists, because BaseActivity reads it through
        // getTracker in its own onCreate.
        tracker = new AnalyticsTrackerImpl();
        tracker.init(this);
        // Universal Image Loader is set up once here: several screens call it directly
        UniversalImageLoader.getInstance();

        // 小米推送：日志交给 ZhiyuanLogger，注册结果由 XiaoMiPushMessageReceiver 接收
        Logger.setLogger(this, new ZhiyuanLogger(this));
        // The logger is set first, so messages produced during registration already go through
        // ZhiyuanLogger.
        MiPushClient.registerPush(this, ServerConfig.miPushAppId, ServerConfig.miPushAppKey);
    }

    public static ZhiyuanApplication getInstance() {
        return instance;
    }

    public static ZhiyuanApplication getApplication() {
        return getInstance();
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context a() {
        return getContext();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static Handler b() {
        return getMainHandler();
    }

    public static AnalyticsTracker getTracker() {
        return tracker;
    }

    public static AnalyticsTracker getEventTracker() {
        return getTracker();
    }

    public static AnalyticsTracker getAnalytics() {
        return getTracker();
    }

    public static AnalyticsTracker getEventAgent() {
        return getTracker();
    }

    public static AnalyticsTracker d() {
        return getTracker();
    }

    /**
     * 设备标识 (did)。不能叫 getDeviceId：Context.getDeviceId() 已是平台方法
     */
    public static String getToken() {
        // Delegates to AppUtils with the stored application Context, so it needs onCreate to have
        // run.
        return AppUtils.getDeviceId(getContext());
    }

    public static String getClientInfo() {
        return getToken();
    }

    /**
     * 统计事件
     */
    public void onEvent(String eventId) {
        tracker.onEvent(eventId);
    }
}

/*
 * Sends the app's analytics calls to TCAgent and to g from com.umeng.a, using the Context kept by
 * init. Every event and error method passes that stored context, so init is expected to run before
 * any of them. Page resume and pause go to both libraries, while page start and end go only to g.
 */
package com.lorrorex.zhiyuan.analytics;

import android.app.Activity;
import android.content.Context;

import com.lorrorex.zhiyuan.prefs.ServerConfig;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.a.g;

import java.util.Map;

public class AnalyticsTrackerImpl implements AnalyticsTracker {

    /**
     * Set only in init and passed as-is to every TCAgent and g event call afterwards.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
        // TCAgent logging follows ServerConfig.currentFlag, the same flag that is handed to g.e at
        // the end of init.
        TCAgent.LOG_ON = ServerConfig.currentFlag;
        TCAgent.init(context);
        // Makes TCAgent also report crashes that no code catches, on top of the errors sent
        // through reportError.
        TCAgent.setReportUncaughtExceptions(true);
        com.umeng.a.g.b(true);
        com.umeng.a.g.d(context);
        com.umeng.a.g.d(true);

        com.umeng.a.g.e(ServerConfig.currentFlag);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onPageResume(Activity activity) {
        TCAgent.onResume(activity);
        g.b(activity);
    }

    @Override
    public void onPagePause(Activity activity) {
        TCAgent.onPause(activity);
        g.a(activity);
    }

    @Override
    public void pageStart(String pageName) {
        g.a(pageName);
    }

    @Override
    public void pageEnd(String pageName) {
        g.b(pageName);
    }

    @Override
    public void onEvent(String eventId) {
        TCAgent.onEvent(context, eventId);
        g.b(context, eventId);
    }

    @Override
    public void trackEvent(String eventId, String label) {
        TCAgent.onEvent(context, eventId, label);
        g.b(context, eventId, label);
    }

    @Override
    public void trackEventWithParams(String eventId, String label, Map<?, ?> params) {
        // Only TCAgent receives the label and params map; no g call is made here.
        TCAgent.onEvent(context, eventId, label, params);
    }

    @Override
    public void reportError(Throwable e) {
        // The throwable goes to TCAgent alone, with the context saved by init.
        TCAgent.onError(context, e);
    }
}

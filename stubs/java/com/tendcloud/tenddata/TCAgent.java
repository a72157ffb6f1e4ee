// Stand-in for the TalkingData analytics SDK: accepts every call and records nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public final class TCAgent {

    public static boolean LOG_ON = false;

    private TCAgent() {
    }

    public static void init(Context context) {
    }

    /**
     * Empty here; the TalkingData SDK, given true, reports exceptions that nothing catches.
     */
    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, Map<?, ?> params) {
    }

    public static void onError(Context context, Throwable throwable) {
    }
}

// Stand-in for the Umeng analytics agent under the obfuscated name the app calls (com.umeng.a.g): accepts every call and records nothing.
package com.umeng.a;

import android.content.Context;

public final class g {

    private g() {
    }

    /** Switch called with true at start-up. */
    public static void b(boolean enabled) {
    }

    /** Switch called with true at start-up. */
    public static void d(boolean enabled) {
    }

    /** Debug/log switch (ServerConfig.currentFlag). */
    public static void e(boolean enabled) {
    }

    /** Start-up with the application context. */
    public static void d(Context context) {
    }

    /** Activity resumed. */
    public static void b(Context context) {
    }

    /** Activity paused. */
    public static void a(Context context) {
    }

    /** Page start. */
    public static void a(String pageName) {
    }

    /** Page end. */
    public static void b(String pageName) {
    }

    /** Event. */
    public static void b(Context context, String eventId) {
    }

    /** Event with a label. */
    public static void b(Context context, String eventId, String label) {
    }
}

/*
 * Thin wrapper over android.util.Log that drops every message unless DEBUG is true. DEBUG is read
 * from ServerConfig.currentFlag once, when the class is initialised. All the short and long method
 * names route into log(int, String, String) at debug, info or error priority.
 */
package com.lorrorex.zhiyuan.util;

import android.util.Log;

import com.lorrorex.zhiyuan.prefs.ServerConfig;

/**
 * 日志输出，只在调试开关 (ServerConfig.currentFlag) 打开时输出
 */
public class Logger {

    /**
     * 调试开关
     */
    public static final boolean DEBUG = ServerConfig.currentFlag;
    /**
     * These fields are aliases of DEBUG under other names and always hold the same value.
     */
    public static final boolean debug = DEBUG;
    public static final boolean debugEnabled = DEBUG;
    public static final boolean enabled = DEBUG;

    private Logger() {
    }

    public static void log(int priority, String tag, String msg) {
        if (DEBUG) {
            // String.valueOf prints a null message as "null". Message arguments are still built by
            // the caller even when logging is off.
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}

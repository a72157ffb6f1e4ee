/*
 * Stores splash-screen and version settings and a VIP service id in their own SharedPreferences
 * file, reached through a lazily created singleton. Getters return fixed defaults until a setter
 * has run, and setters write with apply().
 */
package com.lorrorex.zhiyuan.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置：欢迎页、新版本提示、VIP 服务 id
 */
public class SettingPreferences {

    private static final String PREFS_NAME = "setting_preferences";
    private static final String KEY_WELCOME_HOLD_TIME = "welcome_hold_time";
    private static final String KEY_SHOW_WELCOME = "show_welcome";
    private static final String KEY_NEW_VERSION = "new_version";
    private static final String KEY_VIP_SERVICE_ID = "vip_service_id";

    /**
     * 闪屏默认停留时间（毫秒）
     */
    public static final int DEFAULT_WELCOME_HOLD_TIME = 2000;

    private static SettingPreferences instance;

    private final SharedPreferences preferences;

    private SettingPreferences(Context context) {
        // The application context is taken so the singleton does not keep the caller's Activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SettingPreferences getInstance(Context context) {
        if (instance == null) {
            // The first caller's context decides the file; contexts passed later are ignored.
            instance = new SettingPreferences(context);
        }
        return instance;
    }

    public int getWelcomeHoldTime() {
        // Falls back to 2000 ms when no hold time has been saved.
        return preferences.getInt(KEY_WELCOME_HOLD_TIME, DEFAULT_WELCOME_HOLD_TIME);
    }

    public void setWelcomeHoldTime(int holdTime) {
        preferences.edit().putInt(KEY_WELCOME_HOLD_TIME, holdTime).apply();
    }

    public boolean isShowWelcome() {
        // True by default, so the welcome page shows until something turns it off.
        return preferences.getBoolean(KEY_SHOW_WELCOME, true);
    }

    public void setShowWelcome(boolean showWelcome) {
        preferences.edit().putBoolean(KEY_SHOW_WELCOME, showWelcome).apply();
    }

    public boolean isNewVersion() {
        // False until something sets it.
        return preferences.getBoolean(KEY_NEW_VERSION, false);
    }

    public void setNewVersion(boolean newVersion) {
        preferences.edit().putBoolean(KEY_NEW_VERSION, newVersion).apply();
    }

    public String getVipServiceId() {
        // An empty string means no VIP service id has been saved.
        return preferences.getString(KEY_VIP_SERVICE_ID, "");
    }

    public void setVipServiceId(String vipServiceId) {
        preferences.edit().putString(KEY_VIP_SERVICE_ID, vipServiceId).apply();
    }
}

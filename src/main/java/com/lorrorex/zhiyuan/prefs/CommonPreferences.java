/*
 * Reads and writes app-wide flags and ids in one private SharedPreferences file, shared through a
 * lazily created singleton. Every setter uses apply(), so getters see the new value at once while
 * the disk write happens in the background. Test results are stored per paper id as Gson JSON
 * under a prefixed key.
 */
package com.lorrorex.zhiyuan.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorrorex.zhiyuan.adapter.paper.PaperListItem;

/**
 * 通用存储：用户引导、设备与推送 id、会话提示时间、测评结果
 */
public class CommonPreferences {

    private static final String PREFS_NAME = "common_preferences";
    private static final String KEY_SHOW_USER_GUIDE = "show_user_guide";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_PUSH_INFO_UID = "push_info_uid";
    private static final String KEY_COMMON_RESPONSE_DIALOG_TIME = "common_response_dialog_time";
    private static final String KEY_FILL_IN_PROFILE_TASK = "fill_in_profile_task";
    /**
     * This is a prefix only; the paper id is appended, so id 12 is stored under
     * paper_test_result_12.
     */
    private static final String KEY_PAPER_TEST_RESULT = "paper_test_result_";

    private static CommonPreferences instance;

    private final SharedPreferences preferences;

    private CommonPreferences(Context context) {
        // The application context is taken so the singleton does not keep the caller's Activity
        // alive.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CommonPreferences getInstance(Context context) {
        if (instance == null) {
            // The first caller's context decides the file; contexts passed later are ignored.
            instance = new CommonPreferences(context);
        }
        return instance;
    }

    public boolean isShowUserGuide() {
        // Defaults to true, so the guide shows on first launch until something sets it to false.
        return preferences.getBoolean(KEY_SHOW_USER_GUIDE, true);
    }

    public void setShowUserGuide(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_USER_GUIDE, show).apply();
    }

    public String getDeviceId() {
        // An empty string, not null, means no id has been saved.
        return preferences.getString(KEY_DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public String getPushInfoUid() {
        return preferences.getString(KEY_PUSH_INFO_UID, "");
    }

    public void setPushInfoUid(String uid) {
        preferences.edit().putString(KEY_PUSH_INFO_UID, uid).apply();
    }

    /**
     * 上次弹出会话提示框的时间（毫秒）
     */
    public long getCommonResponseDialogTime() {
        // 0 means the dialog was never shown, so the time elapsed since then, measured against
        // now, comes out very large.
        return preferences.getLong(KEY_COMMON_RESPONSE_DIALOG_TIME, 0L);
    }

    public void updateCommonResponseDialogTime() {
        // Stamps the current wall-clock time; the caller supplies no value.
        preferences.edit().putLong(KEY_COMMON_RESPONSE_DIALOG_TIME, System.currentTimeMillis()).apply();
    }

    public boolean isFillInProfileTask() {
        return preferences.getBoolean(KEY_FILL_IN_PROFILE_TASK, false);
    }

    public void setFillInProfileTask(boolean task) {
        preferences.edit().putBoolean(KEY_FILL_IN_PROFILE_TASK, task).apply();
    }

    /**
     * 保存某一测评的结果
     */
    public void savePaperTestResult(PaperListItem item, int paperTestId) {
        // A fresh Gson serializes the item; saving again for the same id overwrites the earlier
        // result.
        preferences.edit().putString(KEY_PAPER_TEST_RESULT + paperTestId, new Gson().toJson(item)).apply();
    }

    /**
     * 读取某一测评的结果，没有时为 null
     */
    public PaperListItem getPaperTestResult(int paperTestId) {
        String json = preferences.getString(KEY_PAPER_TEST_RESULT + paperTestId, null);
        // A missing key gives null without any parsing.
        return json == null ? null : new Gson().fromJson(json, PaperListItem.class);
    }
}

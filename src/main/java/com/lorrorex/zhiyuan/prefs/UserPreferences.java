/*
 * Keeps the user profile as Gson JSON, plus a user id and free-form local values, in a private
 * SharedPreferences file behind a lazily created singleton. Caller keys for local values get a
 * prefix, so they never clash with the fixed keys.
 */
package com.lorrorex.zhiyuan.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorrorex.zhiyuan.model.contact.UserProfile;

/**
 * 用户资料与本地填写的数据（分数、省份、科类等）
 */
public class UserPreferences {

    private static final String PREFS_NAME = "user_preferences";
    private static final String KEY_USER_PROFILE = "user_profile";
    private static final String KEY_USER_ID = "user_id";
    /**
     * Prefix for caller keys: the key score is stored as local_score.
     */
    private static final String KEY_LOCAL_PREFIX = "local_";

    private static UserPreferences instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private UserPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }

    /**
     * 保存的用户资料，没有时为 null
     */
    public UserProfile getUserProfile() {
        String json = preferences.getString(KEY_USER_PROFILE, null);
        if (json == null) {
            return null;
        }
        try {
            // Stored JSON that Gson cannot read yields null instead of an exception, the same
            // result as having no profile.
            return gson.fromJson(json, UserProfile.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void saveUserProfile(UserProfile profile) {
        // Saving null removes the stored profile, so getUserProfile then returns null.
        if (profile == null) {
            clearUserProfile();
        } else {
            preferences.edit().putString(KEY_USER_PROFILE, gson.toJson(profile)).apply();
        }
    }

    public void clearUserProfile() {
        preferences.edit().remove(KEY_USER_PROFILE).apply();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getLocalString(String key) {
        // Returns an empty string when the key was never set.
        return preferences.getString(KEY_LOCAL_PREFIX + key, "");
    }

    public void setLocalString(String key, String value) {
        preferences.edit().putString(KEY_LOCAL_PREFIX + key, value).apply();
    }

    public int getLocalInt(String key) {
        // Returns 0 when unset, so an unset value and a saved 0 look the same. Strings and ints
        // share the prefixed key space: calling getLocalInt on a key saved by setLocalString
        // throws ClassCastException.
        return preferences.getInt(KEY_LOCAL_PREFIX + key, 0);
    }

    public void setLocalInt(String key, int value) {
        preferences.edit().putInt(KEY_LOCAL_PREFIX + key, value).apply();
    }
}

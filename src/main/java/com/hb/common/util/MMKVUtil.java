package com.hb.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: String, Int and Boolean values that are kept across screens and
 * restarts. Backed by SharedPreferences and written at once (commit), so a value set just
 * before the process is restarted is kept.
 */
public final class MMKVUtil {
    private static SharedPreferences preferences;

    private MMKVUtil() {
    }

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}

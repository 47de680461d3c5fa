package com.nordator.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in one private preferences file of the app.
 */
public class SharedPreferenceUtil {
    public static final String FILE_NAME = "config";

    /**
     * Each call reopens the file by name through the given context and then reads or edits one
     * string key.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedStringData(Context context, String key) {
        // Returns null when the key has never been set or has been removed.
        return sp(context).getString(key, null);
    }

    public static String getSharedStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply() updates the values in memory at once and writes to disk in the background, so a
        // read straight after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}

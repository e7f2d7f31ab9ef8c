/*
 * Stores app settings in the default SharedPreferences of the application context. That is a
 * different file from the "FlagFit" file PrefUtils uses, so a key here such as "language" is a
 * separate entry from the one with the same text there. set chooses the typed editor call from the
 * value's runtime class and writes with apply, so the disk write finishes in the background.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixmelix.FlagFitPro.MyApplication;

import java.util.Set;

/**
 * @描述: 参数存储
 */
public class PrefFlagUtils {

    public static final String LANGUAGE = "language";
    public static final String SEARCH_RECORDS = "searchRecords";
    public static final int DEEP_PURPLE = 15;

    public static SharedPreferences getDefaultSp() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getcontext());
    }

    public static void set(String key, Object value) {
        // A blank key or a null value is rejected with a NullPointerException instead of being
        // stored.
        if (StringUtils.isBlank(key) || value == null) {
            throw new NullPointerException(String.format("Key and value not be null key=%s, value=%s", key, value));
        }
        SharedPreferences.Editor editor = getDefaultSp().edit();
        // Dispatch is on the boxed type: set("k", 3) stores an int and set("k", 3L) a long. A
        // Double, or any class not listed, throws IllegalArgumentException before anything is
        // written.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            throw new IllegalArgumentException(String.format("Type of value unsupported key=%s, value=%s", key, value));
        }
        editor.apply();
    }

    public static void clearKey(String key) {
        getDefaultSp(MyApplication.getcontext()).edit().remove(key).apply();
    }


    public static String getLanguage() {
        // Returns "en" when no language has been saved in the default preferences.
        return getDefaultSp(MyApplication.getcontext()).getString(LANGUAGE, "en");
    }

    public static SharedPreferences getDefaultSp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getSP(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


}

/*
 * Stores and reads small values in one SharedPreferences file named after the app's package, with
 * helpers for a token and for string, int and long keys. Writes use apply(), so they return at
 * once and reach disk in the background.
 */
package com.zalrora.android.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * shared preference
 */
public class PrefManager {
    public static String TAG_TOKEN = "TOKEN";
    public static String TAG_NOTIFICATION_DATE = "NOTIFICATION_DATE";

    //preference
    public static SharedPreferences getPreferences(Context context) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        return context.getSharedPreferences(context.getPackageName(), 0);
    }

    //save token to local phone
    public static void saveToken(Context context, String token) {
        getPreferences(context).edit().putString(TAG_TOKEN, token).apply();
    }

    //get token to local phone
    public static String getToken(Context context) {
        // Missing keys give different defaults: null here, an empty string from getValue and 0
        // from the int and long getters.
        return getPreferences(context).getString(TAG_TOKEN, null);
    }

    public static void saveValue(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void saveIntValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key with a getter of another type, such as getIntValue on a long, throws
     * ClassCastException.
     */
    public static int getIntValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void saveLongValue(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static long getLongValue(Context context, String key) {
        return getPreferences(context).getLong(key, 0);
    }
}

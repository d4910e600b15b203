/*
 * Reads and writes long values in LattePreference's file; unset keys return the caller's default.
 */
package com.mm.smartcity.utils;

/**
 * 列表最近加载时间等数值，存于LattePreference同一存储
 */
public final class PreUtils {

    public static long getLong(String key, long defValue) {
        return LattePreference.getPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        LattePreference.getPreferences().edit().putLong(key, value).apply();
    }
}

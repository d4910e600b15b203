/*
 * Static accessors on one private SharedPreferences file reached through the application context;
 * PreUtils shares it through getPreferences.
 */
package com.mm.smartcity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.smartcity.app.Latte;

/**
 * 应用唯一的偏好存储：登录状态、用户资料、令牌、商城Cookie
 */
public final class LattePreference {

    private static final String APP_PREFERENCES = "latte_app_preferences";

    /**
     * Looked up on every call, so the application context must exist before any accessor runs.
     */
    static SharedPreferences getPreferences() {
        return Latte.getApplicationContext().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean getAppFlag(String key) {
        // Unset keys read as false here and as null in getAppProfile.
        return getPreferences().getBoolean(key, false);
    }

    public static void setAppFlag(String key, boolean flag) {
        getPreferences().edit().putBoolean(key, flag).apply();
    }

    public static String getAppProfile(String key) {
        return getPreferences().getString(key, null);
    }

    //值为null时删除该项
    public static void setAppInfo(String key, String value) {
        if (value == null) {
            getPreferences().edit().remove(key).apply();
        } else {
            getPreferences().edit().putString(key, value).apply();
        }
    }

    public static void addCustomAppProfile(String key, String value) {
        setAppInfo(key, value);
    }

    public static void clearAppPreferences() {
        // Removes every key in the file, including values written through PreUtils.
        getPreferences().edit().clear().apply();
    }
}

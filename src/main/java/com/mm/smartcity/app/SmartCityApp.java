/*
 * When the process starts, registers the context and main handler with Latte and loads the access
 * and refresh tokens kept in LattePreference, so requests carry the saved Authorization header.
 */
package com.mm.smartcity.app;

import android.app.Application;

import com.mm.smartcity.utils.LattePreference;

/**
 * 应用入口：初始化Latte，并以保存的令牌恢复登录会话
 */
public class SmartCityApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Latte.init(this)
                .withAuthorization(LattePreference.getAppProfile("accessToken"))
                .withRefreshToken(LattePreference.getAppProfile("refreshToken"));
    }
}

/*
 * Holds app-wide values in one synchronized map inside the Configurator singleton. init stores the
 * application context and a main-looper Handler, and the with... methods store the tokens.
 * getConfiguration reads any of them back with an unchecked cast to the caller's type. init must
 * run first, or getApplicationContext and getHandler return null.
 */
package com.mm.smartcity.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局配置入口：应用上下文、主线程Handler、登录令牌
 */
public final class Latte {

    public static Configurator init(Context context) {
        Configurator configurator = getConfigurator();
        // The application context is stored, not the context passed in, so the static map never
        // keeps an Activity alive.
        configurator.put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        configurator.put(ConfigKeys.HANDLER, new Handler(Looper.getMainLooper()));
        return configurator;
    }

    public static Configurator getConfigurator() {
        return Configurator.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getConfiguration(Object key) {
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException at
        // the caller's assignment, not here.
        return (T) getConfigurator().get(key);
    }

    public static Context getApplicationContext() {
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }

    public static Handler getHandler() {
        return getConfiguration(ConfigKeys.HANDLER);
    }

    /**
     * 配置存储；令牌在OkHttp线程中被改写，读写都加锁，允许null值
     */
    public static final class Configurator {
        private static final Configurator INSTANCE = new Configurator();
        private final Map<Object, Object> mConfigs = new HashMap<>();

        synchronized void put(Object key, Object value) {
            mConfigs.put(key, value);
        }

        synchronized Object get(Object key) {
            return mConfigs.get(key);
        }

        public Configurator withAuthorization(String accessToken) {
            // A null token is stored as a null entry, which getConfiguration returns as null, the
            // same as a key that was never set.
            put(ConfigKeys.AUTHORIZATION, accessToken);
            return this;
        }

        public Configurator withRefreshToken(String refreshToken) {
            put(ConfigKeys.REFRESHTOKEN, refreshToken);
            return this;
        }
    }
}

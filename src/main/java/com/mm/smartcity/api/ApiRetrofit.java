/*
 * Builds one shared ApiService on Retrofit, with an OkHttp client that puts the Authorization
 * value currently held in Latte's configuration on each request. getInstance creates the instance
 * lazily under a class lock. The constructor builds the client and Retrofit, and callers reach the
 * service through getApiService. The token is read inside the interceptor, not when the client is
 * built, so a token changed through Latte.getConfigurator applies to the next request without
 * rebuilding anything.
 */
package com.mm.smartcity.api;

import android.text.TextUtils;

import com.mm.smartcity.app.ConfigKeys;
import com.mm.smartcity.app.Latte;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端：每个请求带上当前的Authorization，过期时由TokenInterceptor刷新
 */
public class ApiRetrofit {

    /**
     * volatile so that the unlocked first read in getInstance never sees a half-built instance.
     */
    private static volatile ApiRetrofit sInstance;
    private final ApiService mApiService;

    //每次请求时读取最新的accessToken
    private final Interceptor mHeaderInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = Latte.getConfiguration(ConfigKeys.AUTHORIZATION);
            // A null or empty token leaves the request as it is, so requests made while logged out
            // go out without the header; header() replaces any Authorization already set rather
            // than adding a second one.
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", token).build();
            }
            return chain.proceed(request);
        }
    };

    private ApiRetrofit() {
        // Interceptors run in the order they are added, so TokenInterceptor receives the request
        // after the header has already been set.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(mHeaderInterceptor)
                .addInterceptor(new TokenInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiService.BASE_URL + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    public static ApiRetrofit getInstance() {
        if (sInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (sInstance == null) {
                    sInstance = new ApiRetrofit();
                }
            }
        }
        return sInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}

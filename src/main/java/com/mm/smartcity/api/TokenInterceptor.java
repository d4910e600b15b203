/*
 * Checks the JSON code of each reply and, on 401 or 402, renews the access token once, then
 * retries the request. The response body is read in full and a copy is passed on. Renewal calls
 * getAccessToken synchronously with the stored refresh token. On success it stores the new token
 * and resends the request with it; on failure it clears the login state and resends the request
 * without Authorization. A 401 or 402 reply from the access-token path itself is returned
 * unchanged.
 */
package com.mm.smartcity.api;

import com.alibaba.fastjson.JSON;
import com.mm.smartcity.app.ConfigKeys;
import com.mm.smartcity.app.Latte;
import com.mm.smartcity.model.response.ResultResponse;
import com.mm.smartcity.utils.LattePreference;
import com.qiniu.android.utils.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class TokenInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().encodedPath();


        if (request.url().toString().contains("/getAccessToken") && request.method() == "GET") {
            return chain.proceed(request).newBuilder().build();

        } else {
            Response response = chain.proceed(request);
            ResponseBody body = response.body();
            String bodyString = body.string();
            // the body can only be read once, so pass on a copy of it
            response = response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();
            int code = -1;
            try {
                // code stays -1 when the body is not a JSON object or has no code field, so such
                // replies, HTML for instance, take the plain return at the end.
                code = JSON.parseObject(bodyString).getInteger("code");
            } catch (Exception e) {

            }
            if (code == 402 || code == 401) {
                // Hands back the renewal call's own 401 or 402 reply, so a failed renewal doesn't
                // start another renewal.
                if (url.contains("getAccessToken")) {
                    return response.newBuilder().build();
                }
                String refreshToken = "";
                try {
                    refreshToken = Latte.getConfiguration(ConfigKeys.REFRESHTOKEN);
                } catch (Exception e) {
                }
                // With no stored refresh token, the original 401 or 402 reply is returned
                // unchanged.
                if (StringUtils.isNullOrEmpty(refreshToken)) {
                    return response;
                }
                Map params = new HashMap();
                params.put("refreshToken", refreshToken);
                ApiService api = ApiRetrofit.getInstance().getApiService();
                Call<ResultResponse<Map>> call = api.getAccessToken(params);
                // Runs the renewal on the current thread. An IOException propagates, and a null
                // body makes this method return the original response.
                ResultResponse<Map> userMapResultResponse = call.execute().body();
                if (userMapResultResponse == null) {
                    return response;
                }
                if (userMapResultResponse.code == 200) {
                    String accessToken = userMapResultResponse.data.get("accessToken").toString();
                    Latte.getConfigurator().withAuthorization(accessToken);
                    LattePreference.setAppInfo("accessToken", accessToken);
                    // Replaces the old header and retries once; the retried reply is returned
                    // whatever its code.
                    Request newRequest = request.newBuilder().removeHeader("Authorization").header("Authorization", accessToken).build();
                    return chain.proceed(newRequest);
                } else {
                    // A failed renewal logs the user out locally: the login flag, the in-memory
                    // authorization and the stored token are all cleared.
                    LattePreference.setAppFlag("loginStatus", false);
                    Latte.getConfigurator().withAuthorization("");
                    LattePreference.setAppInfo("accessToken", "");
                    return chain.proceed(request.newBuilder().removeHeader("Authorization").build());
                }
            } else {
                return response.newBuilder().build();
            }
        }
    }
}

// Stand-in for XUpdate (com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker), written from this
// project's callers.
package com.xuexiang.xupdate.proxy.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Requests the update URL on a background thread (HttpURLConnection, so the JVM proxy settings
 * apply); then, on the main thread, calls onAfterCheck() and processCheckResult(body, proxy), or
 * proxy.noNewVersion(error) when the request fails or answers non-2xx. Subclasses parse the body.
 */
public abstract class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void onBeforeCheck() {
    }

    @Override
    public void onAfterCheck() {
    }

    @Override
    public void checkVersion(final boolean isGet, @NonNull final String url,
                             @NonNull final Map<String, Object> params, @NonNull final IUpdateProxy updateProxy) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = request(isGet, url, params);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onAfterCheck();
                            processCheckResult(body, updateProxy);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onAfterCheck();
                            updateProxy.noNewVersion(e);
                        }
                    });
                }
            }
        }, "update-check").start();
    }

    private static String request(boolean isGet, String url, Map<String, Object> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        String target = isGet && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (!isGet) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}

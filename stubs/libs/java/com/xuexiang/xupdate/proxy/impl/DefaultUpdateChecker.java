// Stand-in for XUpdate (com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker), written from this
// project's callers.
package com.xuexiang.xupdate.proxy.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs (no parameters) to the update URL on a background thread (HttpURLConnection, so the JVM
 * proxy settings apply); then, on the main thread, calls processCheckResult(body, proxy), or
 * proxy.noNewVersion(error) when the request fails or answers non-2xx. Subclasses parse the body.
 */
public abstract class DefaultUpdateChecker {

    /** Reads the server's answer; calls updateProxy.findNewVersion(..) or noNewVersion(..). */
    public abstract void processCheckResult(@NonNull String result, @NonNull IUpdateProxy updateProxy);

    public void checkVersion(final String url, final IUpdateProxy updateProxy) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = request(url);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            processCheckResult(body, updateProxy);
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            updateProxy.noNewVersion(e);
                        }
                    });
                }
            }
        }, "update-check").start();
    }

    private static String request(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.getOutputStream().close();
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

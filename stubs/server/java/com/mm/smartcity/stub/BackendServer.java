package com.mm.smartcity.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (NOT the real one): one small in-memory server, seeded from
 * classpath /stub/seed.json, that answers the app API (app.cityportal.example, app.example), service
 * pages (service.cityportal.example), the
 * shop sync (buy.cityportal.example/appstore/...) and the upload storage's host query and form
 * upload (*.qiniup.com, *.qbox.me). The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=port). SMS codes are printed on the console. Static accessors for tests talk to
 * the running server over HTTP (/__stub/...), so they work from any class loader in the JVM.
 */
public class BackendServer {

    private static BackendServer instance;

    private final Api api = new Api();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private BackendServer() {
        server = null; // already listening: started earlier in this JVM (another class loader)
    }

    public static int port() {
        return Integer.parseInt(System.getProperty("stub.port", "18089"));
    }

    /** Starts the stand-in once per JVM; a port already bound by an earlier start is taken as running. */
    public static synchronized BackendServer ensureStarted() {
        if (instance == null) {
            try {
                instance = new BackendServer(port());
            } catch (BindException e) {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public static void main(String[] args) {
        ensureStarted();
        System.out.println("BackendServer (stand-in) listening on 127.0.0.1:" + port()
                + " - use it as HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port());
    }

    // ------------------------------------------------------------------ test accessors

    /** The pending (not yet used) SMS code issued for the phone (register, mine, owner check), or null. */
    public static String smsCode(String phone) {
        String c = control("sms?phone=" + enc(phone));
        return c.isEmpty() ? null : c;
    }

    /** Makes every access token issued so far expired (refresh tokens stay valid). */
    public static void expireAccessTokens() {
        control("expire");
    }

    /** The stored user with this phone (tel, nick_name, sex, user_image, password, is_binding, ...), or null. */
    public static JsonObject user(String phone) {
        return json(control("user?phone=" + enc(phone)));
    }

    /** The last report received of kind "repair" or "complaint" (its fields plus "files"), or null. */
    public static JsonObject lastReport(String kind) {
        return json(control("report?kind=" + enc(kind)));
    }

    /**
     * The served upload SDK (default UploadManager, AutoZone) first asks https://uc.qbox.me for the
     * upload host; HTTPS cannot go through this plain-HTTP proxy. Call this in a test before an
     * upload: it puts this stand-in's host answer into the SDK's zone cache (by reflection, in the
     * caller's class loader), so the SDK goes straight to http://upload.qiniup.com (served here).
     */
    @SuppressWarnings("unchecked")
    public static void primeUploadZone() {
        try {
            ClassLoader cl = BackendServer.class.getClassLoader();
            Class<?> auto = Class.forName("com.qiniu.android.common.AutoZone", true, cl);
            Class<?> index = Class.forName("com.qiniu.android.common.AutoZone$ZoneIndex", true, cl);
            Class<?> json = Class.forName("org.json.JSONObject", true, cl);
            Field zones = auto.getDeclaredField("zones");
            zones.setAccessible(true);
            Constructor<?> key = index.getDeclaredConstructor(String.class, String.class);
            key.setAccessible(true);
            Object info = Class.forName("com.qiniu.android.common.ZoneInfo", true, cl).getMethod("buildFromJson", json)
                    .invoke(null, json.getConstructor(String.class).newInstance(Api.zone().toString()));
            ((Map<Object, Object>) zones.get(auto.getField("autoZone").get(null)))
                    .put(key.newInstance(Api.QN_AK, Api.QN_BUCKET), info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops all state and reloads the seed data. */
    public static void reset() {
        control("reset");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static JsonObject json(String s) {
        return s.isEmpty() ? null : JsonParser.parseString(s).getAsJsonObject();
    }

    private static String control(String pathAndQuery) {
        ensureStarted();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + "/__stub/" + pathAndQuery)
                    .openConnection(Proxy.NO_PROXY);
            return new String(Req.readAll(c.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String controlAnswer(Req r) {
        switch (r.path) {
            case "/__stub/sms":
                return api.codes.getOrDefault(r.p("phone"), "");
            case "/__stub/expire":
                api.expireAccessTokens();
                return "ok";
            case "/__stub/user": {
                JsonObject u = api.userByTel(r.p("phone"));
                return u == null ? "" : u.toString();
            }
            case "/__stub/report":
                for (int k = api.reports.size() - 1; k >= 0; k--)
                    if (Api.s(api.reports.get(k), "kind").equals(r.p("kind"))) return api.reports.get(k).toString();
                return "";
            case "/__stub/reset":
                api.reset();
                return "ok";
            default:
                return "";
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing and routing

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req(ex);
            synchronized (api) {
                route(ex, r);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void route(HttpExchange ex, Req r) throws Exception {
        String host = r.host.replaceFirst(":80$", "");
        if (host.startsWith("127.0.0.1") && r.path.startsWith("/__stub/")) {
            send(ex, 200, "text/plain; charset=utf-8", controlAnswer(r).getBytes(StandardCharsets.UTF_8));
        } else if (host.endsWith("qiniup.com") || host.endsWith("qbox.me")) {
            Object[] res = api.qiniu(r);
            ex.getResponseHeaders().add("X-Reqid", "stub" + System.nanoTime());
            sendJson(ex, (Integer) res[0], (JsonElement) res[1]);
        } else if (host.equals("buy.cityportal.example")) {
            Object[] res;
            try {
                res = r.path.startsWith("/appstore/") ? api.shop(r) : null;
            } catch (Api.Halt h) {
                res = new Object[]{h.body, null};
            }
            if (res == null) {
                page(ex, "商城", r.path);
                return;
            }
            if (res[1] != null) ex.getResponseHeaders().add("Set-Cookie", (String) res[1]);
            sendJson(ex, 200, (JsonElement) res[0]);
        } else if (host.equals("service.cityportal.example")) {
            String url = "http://service.cityportal.example" + r.path;
            for (JsonElement c : api.seed.getAsJsonArray("services"))
                for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items"))
                    if (url.equals(Api.s(i.getAsJsonObject(), "url"))) {
                        page(ex, Api.s(i.getAsJsonObject(), "title"), r.path);
                        return;
                    }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (r.path.startsWith("/files/")) {
            file(ex, r.path.substring(7));
        } else if (r.path.equals("/Privacy.html")) {
            page(ex, "隐私政策", "本应用仅在提供服务所需范围内使用您的信息。");
        } else {
            JsonElement body;
            try {
                body = api.handle(r);
            } catch (Api.Halt h) {
                body = h.body;
            }
            sendJson(ex, 200, body);
        }
    }

    private void file(HttpExchange ex, String key) throws IOException {
        byte[] data = api.files.get(key);
        if (data == null && key.startsWith("seed-")) {
            // seed images: a solid square whose colour follows the key
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            data = out.toByteArray();
        }
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, data.length > 3 && data[1] == 'P' && data[2] == 'N' ? "image/png"
                : data.length > 2 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8 ? "image/jpeg" : "application/octet-stream", data);
    }

    private static void page(HttpExchange ex, String title, String text) throws IOException {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One request a connection: a client never keeps a connection to this proxy address across a
        // change of its proxy setting.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

package com.mm.smartcity.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** State and endpoint logic of the backend stand-in (app API, upload storage, shop sync). */
final class Api {

    static final String BASE = "http://app.cityportal.example";
    static final long ACCESS_TTL_MS = 2 * 3600 * 1000L;
    static final String QN_AK = "stub-ak", QN_SK = "stub-sk", QN_BUCKET = "smartcity";
    static final String[] KINDS = {"community", "village", "building", "unit", "house"};
    static final String[] CHILDREN = {"villages", "buildings", "units", "houses"};

    /** Ends a request early with the given envelope. */
    @SuppressWarnings("serial")
    static final class Halt extends RuntimeException {
        final JsonObject body;

        Halt(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private static final class Token {
        final String user;
        long expires;

        Token(String user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    final Gson gson = new Gson();
    final Random random = new Random();
    int nextId;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Token> access = new HashMap<>();
    final Map<String, String> refresh = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>(); // "news:1" / "topic:1" / "comment:1" -> user ids
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> shop = new HashMap<>(); // phone -> shop session
    List<JsonObject> channels, news, topics, comments, bindings, reports, nodes;
    JsonObject seed;

    Api() {
        reset();
    }

    void reset() {
        seed = JsonParser.parseReader(new InputStreamReader(Api.class.getResourceAsStream("/stub/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        nextId = 1000;
        users.clear();
        codes.clear();
        access.clear();
        refresh.clear();
        likes.clear();
        files.clear();
        shop.clear();
        channels = list("channels");
        news = list("news");
        topics = list("topics");
        comments = list("comments");
        bindings = new ArrayList<>();
        reports = new ArrayList<>();
        nodes = new ArrayList<>();
        for (JsonObject u : list("users")) {
            u.addProperty("user_name", s(u, "tel"));
            u.addProperty("status", "1");
            u.addProperty("user_image", "");
            u.addProperty("is_binding", "0");
            users.put(s(u, "id"), u);
        }
        for (JsonObject c : comments) c.addProperty("id", id());
        addNodes(seed.getAsJsonArray("communities"), 0, null, "");
    }

    /** Flattens communities → villages → buildings → units → houses into nodes with kind, parent and desc. */
    private void addNodes(JsonArray arr, int level, String parent, String desc) {
        for (JsonElement e : arr) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("kind", KINDS[level]);
            n.addProperty("parent", parent);
            n.addProperty("desc", desc + s(n, "name"));
            nodes.add(n);
            if (level < 4) addNodes(n.getAsJsonArray(CHILDREN[level]), level + 1, s(n, "id"), desc + s(n, "name"));
        }
    }

    // ------------------------------------------------------------------ helpers

    List<JsonObject> list(String seedKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(seedKey)) l.add(e.getAsJsonObject());
        return l;
    }

    /** A JSON object from key/value pairs. */
    JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], gson.toJsonTree(kv[k + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long n(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    String id() {
        return String.valueOf(++nextId);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    JsonObject ok(Object data) {
        return obj("code", 200, "msg", "success", "success", "true", "data", data);
    }

    JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg, "success", "false");
    }

    void check(boolean cond, int code, String msg) {
        if (!cond) throw new Halt(fail(code, msg));
    }

    static String fileUrl(String key) {
        return BASE + "/files/" + key;
    }

    JsonObject userByTel(String tel) {
        for (JsonObject u : users.values()) if (tel != null && tel.equals(s(u, "tel"))) return u;
        return null;
    }

    /** The caller's user: a missing (when required), unknown or expired token answers code 401. */
    JsonObject user(Req r, boolean required) {
        if (r.auth == null) {
            check(!required, 401, "请先登录");
            return null;
        }
        Token t = access.get(r.auth);
        check(t != null && t.expires > System.currentTimeMillis() && users.containsKey(t.user), 401, "登录已过期");
        return users.get(t.user);
    }

    String uid(JsonObject u) {
        return u == null ? null : s(u, "id");
    }

    void issueCode(String phone) {
        check(phone != null && phone.matches("1\\d{10}"), 400, "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[BackendServer] SMS code for " + phone + ": " + code);
    }

    void useCode(String phone, String code) {
        check(!empty(code) && code.equals(codes.get(phone)), 400, "验证码错误");
        codes.remove(phone);
    }

    JsonObject tokens(String userId) {
        String a = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        access.put(a, new Token(userId, System.currentTimeMillis() + ACCESS_TTL_MS));
        refresh.put(rt, userId);
        return obj("accessToken", a, "refreshToken", rt);
    }

    void expireAccessTokens() {
        for (Token t : access.values()) t.expires = 0;
    }

    <T> JsonArray page(List<T> all, Req r, Function<T, JsonObject> f) {
        int size = Math.max(1, r.num("pageSize", 10)), num = Math.max(1, r.num("pageNumber", 1));
        JsonArray out = new JsonArray();
        for (int k = (num - 1) * size; k < Math.min(all.size(), num * size); k++) out.add(f.apply(all.get(k)));
        return out;
    }

    static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : l) if (p.test(t)) out.add(t);
        return out;
    }

    static void newestFirst(List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(n(b, "time"), n(a, "time")));
    }

    Set<String> likes(String key) {
        return likes.computeIfAbsent(key, k -> new HashSet<>());
    }

    int commentCount(String target) {
        return filter(comments, c -> target.equals(s(c, "target"))).size();
    }

    static JsonObject find(List<JsonObject> l, String key, String val) {
        for (JsonObject o : l) if (val != null && val.equals(s(o, key))) return o;
        return null;
    }

    JsonObject seedItem(String seedKey, String id) {
        return find(list(seedKey), "id", id);
    }

    List<JsonObject> mine(JsonObject u) {
        return filter(bindings, b -> uid(u).equals(s(b, "user")));
    }

    // ------------------------------------------------------------------ app API

    JsonElement handle(Req r) {
        switch (r.path) {
            // accounts
            case "/app/login/sendSMSCode":
                check(userByTel(r.p("phone")) == null, 400, "该手机号已注册");
                issueCode(r.p("phone"));
                return ok(null);
            case "/app/login/saveVerifyUserName": {
                String phone = r.p("phone"), pw = r.p("password"), nick = r.p("nickName");
                check(phone != null && userByTel(phone) == null, 400, "该手机号已注册");
                check(!empty(pw), 400, "请输入密码");
                useCode(phone, r.p("code"));
                JsonObject u = obj("id", id(), "tel", phone, "password", pw, "nick_name", empty(nick) ? phone : nick,
                        "sex", "", "user_name", phone, "status", "1", "user_image", "", "is_binding", "0");
                users.put(uid(u), u);
                return ok(uid(u));
            }
            case "/app/login/login": {
                JsonObject u = userByTel(r.p("phone"));
                check(u != null && s(u, "password").equals(r.p("password")), 400, "用户名或密码错误");
                JsonObject d = tokens(uid(u));
                for (String k : new String[]{"id", "sex", "user_image", "user_name", "is_binding", "nick_name", "status", "tel"})
                    d.addProperty(k, s(u, k) == null ? "" : s(u, k));
                return ok(d);
            }
            case "/app/login/visit":
                return ok(obj("visitToken", "visit-" + Math.abs(String.valueOf(r.p("serialnumber")).hashCode())));
            case "/app/login/getAccessToken": {
                String userId = refresh.get(r.p("refreshToken"));
                check(userId != null && users.containsKey(userId), 403, "refreshToken无效");
                JsonObject d = tokens(userId);
                refresh.remove(s(d, "refreshToken"));
                d.addProperty("refreshToken", r.p("refreshToken"));
                return ok(d);
            }
            case "/app/login/getAppVersion":
                return ok(seed.get("version"));
            case "/app/mine/sendSMSCode":
                issueCode(r.p("phone"));
                return ok(null);
            case "/app/mine/updatePassword": {
                JsonObject u = "1".equals(r.p("reset")) ? userByTel(r.p("phone")) : user(r, true);
                check(u != null, 400, "该手机号未注册");
                check(!empty(r.p("password")), 400, "请输入密码");
                useCode(r.p("phone"), r.p("code"));
                u.addProperty("password", r.p("password"));
                return ok(null);
            }
            case "/app/mine/updateNickName": {
                JsonObject u = user(r, true);
                String nick = r.p("nickname");
                check(!empty(nick), 400, "请输入昵称");
                u.addProperty("nick_name", nick);
                return ok(null);
            }
            case "/app/mine/updateSex": {
                JsonObject u = user(r, true);
                check(!empty(r.p("sex")), 400, "请选择性别");
                u.addProperty("sex", r.p("sex"));
                return ok(null);
            }
            case "/app/mine/modifyBindPhone": {
                JsonObject u = user(r, true), other = userByTel(r.p("phone"));
                check(other == null || other == u, 400, "该手机号已被使用");
                useCode(r.p("phone"), r.p("code"));
                u.addProperty("tel", r.p("phone"));
                return ok(null);
            }
            case "/app/mine/editAvatar": {
                JsonObject u = user(r, true);
                String key = r.p("key");
                check(key != null && files.containsKey(key), 400, "头像文件不存在");
                u.addProperty("user_image", fileUrl(key));
                return ok(fileUrl(key));
            }
            case "/api/userMag/delete": {
                JsonObject u = user(r, true);
                String id = uid(u);
                check(r.p("id") == null || r.p("id").equals(id), 403, "只能注销自己的账号");
                users.remove(id);
                access.values().removeIf(t -> t.user.equals(id));
                refresh.values().removeIf(id::equals);
                bindings.removeIf(b -> id.equals(s(b, "user")));
                return ok(id);
            }
            case "/app/base/getUpLoadToken":
                user(r, true);
                return ok(qiniuToken());
            // news
            case "/api/news/getChannelList":
                return obj("code", "200", "msg", "success", "data", channels);
            case "/app/news/getList":
            case "/app/news/bank/getList":
            case "/app/news/elasticSearch": {
                String text = r.p("text"), ch = r.p("channelId");
                boolean search = r.path.endsWith("elasticSearch");
                List<JsonObject> l = filter(news, x -> search
                        ? !empty(text) && !s(x, "channel").startsWith("bank") && s(x, "title").toLowerCase().contains(text.trim().toLowerCase())
                        : s(x, "channel").equals(ch));
                JsonObject o = obj("code", 200, "msg", "success", "totalCount", l.size(),
                        "data", obj("totalCount", l.size(), "data", page(l, r, this::mmNews)));
                if (r.path.equals("/app/news/getList") && s(channels.get(0), "id").equals(ch) && r.num("pageNumber", 1) == 1) {
                    JsonArray header = new JsonArray();
                    header.add(obj("type", "notify"));
                    o.add("header", header);
                }
                return o;
            }
            case "/app/news/getNewsDetail":
            case "/app/news/bank/getNewsDetail": {
                JsonObject x = find(news, "id", r.p("id"));
                check(x != null, 404, "资讯不存在");
                x.addProperty("views", n(x, "views") + 1);
                StringBuilder html = new StringBuilder(s(x, "body"));
                for (String img : images(x)) html.append("<p><img src=\"").append(fileUrl(img)).append("\"/></p>");
                return ok(obj("id", s(x, "id"), "title", s(x, "title"), "author", s(x, "author"), "publish_time", n(x, "time"),
                        "content", html.toString(), "comment_count", commentCount("news:" + s(x, "id")),
                        "browse_count", n(x, "views"), "forward_count", 0, "up_count", likes("news:" + s(x, "id")).size(), "url", ""));
            }
            case "/api/news/getBannerList": {
                JsonArray out = new JsonArray();
                for (JsonObject b : list("banners")) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("image_url", fileUrl(s(o, "image")));
                    o.remove("image");
                    out.add(o);
                }
                return ok(out);
            }
            case "/app/news/getCommentList":
                return comments("news:" + r.p("id"), r);
            case "/app/topicComment/getList":
                return comments("topic:" + r.p("topic_id"), r);
            case "/api/newsComment/save":
                return addComment(r, "news:" + r.p("news_id"), find(news, "id", r.p("news_id")) != null);
            case "/app/topicComment/save": {
                String t = r.p("topic_id");
                return addComment(r, "topic:" + t, find(topics, "id", t) != null);
            }
            case "/app/news/deleteComment":
            case "/app/topicComment/delete": {
                JsonObject u = user(r, true), c = find(comments, "id", r.any("comment_id", "id"));
                check(c != null, 404, "评论不存在");
                check(uid(u).equals(s(c, "user")), 403, "只能删除自己的评论");
                comments.remove(c);
                return ok(s(c, "id"));
            }
            case "/api/newsComment/commentLike":
            case "/app/topicComment/likeTopicComment": {
                JsonObject u = user(r, true), c = find(comments, "id", r.p("comment_id"));
                check(c != null, 404, "评论不存在");
                Set<String> set = likes("comment:" + s(c, "id"));
                boolean liked = set.add(uid(u));
                if (!liked) set.remove(uid(u));
                return ok(liked);
            }
            case "/api/newsList/likeNews":
            case "/api/newsList/cancelLikeNews":
            case "/app/topic/likeTopic":
            case "/app/topic/cancelLikeTopic": {
                JsonObject u = user(r, true);
                boolean isNews = r.path.startsWith("/api/");
                String target = r.p(isNews ? "news_id" : "topic_id");
                check(find(isNews ? news : topics, "id", target) != null, 404, "内容不存在");
                Set<String> set = likes((isNews ? "news:" : "topic:") + target);
                if (r.path.contains("cancel")) check(set.remove(uid(u)), 400, "尚未点赞");
                else check(set.add(uid(u)), 400, "已点赞");
                return ok(null);
            }
            case "/api/newsList/selectMeLike":
            case "/app/topic/selectLikeTopic": {
                JsonObject u = user(r, false);
                String key = r.path.startsWith("/api/") ? "news:" + r.p("news_id") : "topic:" + r.p("topic_id");
                return gson.toJsonTree(u != null && likes(key).contains(uid(u)));
            }
            // services
            case "/app/service/getIndexService": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list("services"))
                    for (JsonElement e : c.getAsJsonArray("items"))
                        if (e.getAsJsonObject().has("index")) out.add(service(e.getAsJsonObject()));
                return ok(out);
            }
            case "/app/service/getAllService": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list("services")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement e : c.getAsJsonArray("items")) items.add(service(e.getAsJsonObject()));
                    out.add(obj("type", 100, "title", s(c, "title"), "items", items));
                }
                return ok(out);
            }
            // topics
            case "/app/topic/getTopicChannel":
                return ok(seed.get("topicCategories"));
            case "/app/topic/getList": {
                JsonObject me = user(r, false);
                String g = r.p("group_id");
                List<JsonObject> l = filter(topics, t -> empty(g) || "0".equals(g) || g.equals(s(t, "group_id")));
                newestFirst(l);
                return ok(obj("totalCount", l.size(), "data", page(l, r, t -> topic(t, me))));
            }
            case "/data": {
                check("topics".equals(r.p("moduleName")) && "detail".equals(r.p("funName")), 404, "未知接口");
                JsonObject t = find(topics, "id", r.p("id"));
                check(t != null, 404, "话题不存在");
                t.addProperty("views", n(t, "views") + 1);
                JsonObject full = topic(t, null), d = obj("tag", s(full, "groupname"));
                for (String k : new String[]{"author", "id", "comment", "views", "content", "like", "time"}) d.add(k, full.get(k));
                JsonArray imgs = new JsonArray();
                for (String img : images(t)) imgs.add(fileUrl(img));
                d.add("images", imgs);
                return ok(d);
            }
            case "/app/topic/publishTopic": {
                JsonObject u = user(r, true);
                String g = r.p("group_id"), content = r.p("content") == null ? "" : r.p("content");
                check(seedItem("topicCategories", g) != null, 400, "请选择话题分类");
                check(!content.isEmpty() || !r.files.isEmpty(), 400, "请输入内容");
                JsonArray imgs = new JsonArray();
                for (Req.Part p : r.files) imgs.add(store("topic", p));
                JsonObject t = obj("id", id(), "group_id", g, "user", uid(u), "content", content, "time", now(), "images", imgs,
                        "title", content.substring(0, Math.min(20, content.length())));
                topics.add(0, t);
                return ok(s(t, "id"));
            }
            case "/app/topic/delete": {
                JsonObject u = user(r, true), t = find(topics, "id", r.p("id"));
                check(t != null, 404, "话题不存在");
                check(uid(u).equals(s(t, "user")), 403, "只能删除自己的话题");
                topics.remove(t);
                comments.removeIf(c -> ("topic:" + s(t, "id")).equals(s(c, "target")));
                return ok(s(t, "id"));
            }
            // houses and reports
            case "/app/mine/house/getAppCommunity":
                return ok(options(x -> "community".equals(s(x, "kind"))));
            case "/app/mine/house/getAppVillage":
                return ok(children(1, r.p("communityId")));
            case "/app/mine/house/getAppBuilding":
                return ok(children(2, r.p("villageId")));
            case "/app/mine/house/getAppUnit":
                return ok(children(3, r.p("buildingId")));
            case "/app/mine/house/getAppHouse":
                return ok(children(4, r.p("unitId")));
            case "/app/villageRepair/getRepairVillage":
                return ok(options(x -> "village".equals(s(x, "kind"))));
            case "/app/mine/house/getAppHouseRelation":
                return ok(seed.get("houseRelations"));
            case "/app/villageRepair/getRepairType":
                return ok(seed.get("repairTypes"));
            case "/app/complaint/getComplaintType":
                return ok(seed.get("complaintTypes"));
            case "/app/mine/house/checkOwnerHousePhone": {
                JsonObject h = house(r.p("houseId"));
                String phone = r.p("phoneId");
                check(phone != null && phone.equals(s(h, "owner")), 400, "手机号与业主登记手机号不符");
                issueCode(phone);
                return ok(true);
            }
            case "/app/mine/house/addUserHouse": {
                JsonObject u = user(r, true), h = house(r.p("houseId")), rel = seedItem("houseRelations", r.p("relation"));
                String master = r.p("masterPhone");
                check(master != null && master.equals(s(h, "owner")), 400, "手机号与业主登记手机号不符");
                check(rel != null, 400, "请选择房屋关系");
                check(find(mine(u), "houseId", s(h, "id")) == null, 400, "该房屋已绑定");
                useCode(master, r.p("smscode"));
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                JsonObject b = obj("id", id(), "user", uid(u), "houseId", s(h, "id"), "relation", s(rel, "name"),
                        "houseDesc", s(h, "desc"), "bindingDate", iso.format(new Date()));
                bindings.add(b);
                u.addProperty("is_binding", "1");
                return ok(s(b, "id"));
            }
            case "/app/mine/house/getMyHouseList": {
                JsonObject u = user(r, true);
                JsonArray out = new JsonArray();
                for (JsonObject b : mine(u))
                    out.add(obj("id", s(b, "id"), "user", s(u, "nick_name"), "relation", s(b, "relation"),
                            "houseDesc", s(b, "houseDesc"), "bindingDate", s(b, "bindingDate")));
                return ok(out);
            }
            case "/app/mine/house/getAppBindHouse": {
                JsonArray out = new JsonArray();
                for (JsonObject b : mine(user(r, true))) out.add(obj("id", s(b, "houseId"), "name", s(b, "houseDesc")));
                return ok(out);
            }
            case "/app/mine/house/deleteMyHouse": {
                JsonObject u = user(r, true), b = find(mine(u), "id", r.p("id"));
                check(b != null, 404, "房屋不存在");
                bindings.remove(b);
                if (mine(u).isEmpty()) u.addProperty("is_binding", "0");
                return ok(true);
            }
            case "/app/villageRepair/save":
            case "/app/complaint/save": {
                JsonObject u = user(r, true);
                String kind = r.path.startsWith("/app/villageRepair") ? "repair" : "complaint";
                check(seedItem(kind + "Types", r.p("typeId")) != null, 400, "请选择类型");
                JsonObject rep = obj("id", id(), "kind", kind, "user", uid(u), "time", now());
                for (Map.Entry<String, String> e : r.params.entrySet()) rep.addProperty(e.getKey(), e.getValue());
                JsonArray fl = new JsonArray();
                for (Req.Part p : r.files)
                    fl.add(fileUrl(store(kind, p)));
                rep.add("files", fl);
                reports.add(rep);
                return ok(s(rep, "id"));
            }
            default:
                throw new Halt(fail(404, "未知接口 " + r.path));
        }
    }

    List<String> images(JsonObject o) {
        List<String> l = new ArrayList<>();
        if (o.has("images")) for (JsonElement e : o.getAsJsonArray("images")) l.add(e.getAsString());
        return l;
    }

    String store(String prefix, Req.Part p) {
        String key = prefix + "-" + UUID.randomUUID().toString().replace("-", "");
        files.put(key, p.data);
        return key;
    }

    JsonObject mmNews(JsonObject x) {
        List<String> imgs = images(x);
        long style = n(x, "image_style");
        String id = s(x, "id");
        JsonObject o = obj("id", id, "title", s(x, "title"), "author", s(x, "author"), "publish_time", n(x, "time"),
                "article_type", n(x, "article_type"), "image_style", style, "image_count", imgs.size(),
                "hot", likes("news:" + id).size(), "comment_count", commentCount("news:" + id),
                "tag", "", "url", "");
        if (!imgs.isEmpty()) {
            o.addProperty(style == 1 ? "large_image_url" : "middle_image_url", fileUrl(imgs.get(0)));
            JsonArray l = new JsonArray();
            for (String img : imgs) l.add(obj("image_list", fileUrl(img)));
            o.add("image_list", l);
        }
        return o;
    }

    JsonObject author(String userId) {
        JsonObject u = users.get(userId);
        String nick = u == null ? "已注销用户" : s(u, "nick_name");
        return obj("id", userId, "name", nick, "nick_name", nick, "user_name", u == null ? "" : s(u, "user_name"),
                "avatar_url", u == null ? "" : s(u, "user_image"));
    }

    JsonObject topic(JsonObject t, JsonObject me) {
        List<String> imgs = images(t);
        String id = s(t, "id");
        JsonObject cat = seedItem("topicCategories", s(t, "group_id"));
        JsonArray l = new JsonArray();
        for (String img : imgs) l.add(obj("images", fileUrl(img)));
        return obj("id", id, "author", author(s(t, "user")), "title", s(t, "title"), "content", s(t, "content"),
                "groupname", cat == null ? "" : s(cat, "name"), "isdelete", me != null && uid(me).equals(s(t, "user")) ? "1" : "0",
                "views", n(t, "views"), "like", likes("topic:" + id).size(), "comment", commentCount("topic:" + id),
                "time", n(t, "time"), "publicTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n(t, "time") * 1000)),
                "image_count", imgs.size(), "images", l);
    }

    JsonObject comments(String target, Req r) {
        JsonObject me = user(r, false);
        List<JsonObject> l = filter(comments, c -> target.equals(s(c, "target")));
        newestFirst(l);
        JsonArray page = page(l, r, c -> {
            JsonObject a = author(s(c, "user"));
            return obj("id", s(c, "id"), "content", s(c, "content"), "time", n(c, "time"), "nick_name", s(a, "nick_name"),
                    "user_image", s(a, "avatar_url"), "up_count", likes("comment:" + s(c, "id")).size(),
                    "isdelete", me != null && uid(me).equals(s(c, "user")) ? "1" : "0");
        });
        boolean more = (long) r.num("pageNumber", 1) * Math.max(1, r.num("pageSize", 10)) < l.size();
        return obj("code", 200, "msg", "success", "has_more", more, "data", obj("totalCount", l.size(), "data", page));
    }

    JsonObject addComment(Req r, String target, boolean exists) {
        JsonObject u = user(r, true);
        check(exists, 404, "内容不存在");
        check(!empty(r.p("content")), 400, "请输入评论内容");
        JsonObject c = obj("id", id(), "target", target, "user", uid(u), "content", r.p("content"), "time", now());
        comments.add(c);
        return ok(s(c, "id"));
    }

    JsonObject service(JsonObject item) {
        JsonObject o = item.deepCopy();
        o.remove("index");
        o.addProperty("icon", fileUrl(s(item, "icon")));
        return o;
    }

    JsonArray options(Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject x : filter(nodes, p)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "longitude", "latitude"}) if (x.has(k)) o.add(k, x.get(k));
            out.add(o);
        }
        return out;
    }

    JsonArray children(int level, String parent) {
        check(!empty(parent), 400, "请先选择上一级");
        return options(x -> KINDS[level].equals(s(x, "kind")) && parent.equals(s(x, "parent")));
    }

    JsonObject house(String id) {
        JsonObject h = find(filter(nodes, x -> "house".equals(s(x, "kind"))), "id", id);
        check(h != null, 404, "房屋不存在");
        return h;
    }

    // ------------------------------------------------------------------ upload storage (qiniu protocol)

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QN_SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Upload token: accessKey:sign:policy, policy = base64 of {scope, deadline}. */
    String qiniuToken() {
        String enc = b64(obj("scope", QN_BUCKET, "deadline", now() + 3600).toString().getBytes(StandardCharsets.UTF_8));
        return QN_AK + ":" + sign(enc) + ":" + enc;
    }

    /** Host-query answer: the bucket's upload hosts (served by this stand-in through the proxy). */
    static JsonObject zone() {
        // Every known bucket gets the same fixed upload hosts, whereas Qiniu answers with the
        // hosts of the bucket's own region.
        return JsonParser.parseString("{\"ttl\":86400,\"up\":{" + String.join(",", new String[]{"acc", "src", "old_acc", "old_src"})
                .replaceAll("(\\w+)", "\"$1\":{\"main\":[\"upload.qiniup.com\"],\"backup\":[\"up.qiniup.com\"]}") + "}}").getAsJsonObject();
    }

    /** Returns {status, json} for the storage's host query (/v2/query) and form upload (POST /). */
    Object[] qiniu(Req r) throws Exception {
        if (r.path.equals("/v2/query")) {
            boolean known = QN_AK.equals(r.p("ak")) && QN_BUCKET.equals(r.p("bucket"));
            return new Object[]{known ? 200 : 631, known ? zone() : obj("error", "no such bucket")};
        }
        if (!r.method.equals("POST") || !r.path.equals("/")) return new Object[]{404, obj("error", "not found")};
        String[] t = (r.p("token") == null ? "" : r.p("token")).split(":");
        if (t.length != 3 || !QN_AK.equals(t[0]) || !sign(t[2]).equals(t[1])) return new Object[]{401, obj("error", "bad token")};
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Only the policy's deadline is checked here; Qiniu also holds the upload to the bucket
        // and key named in the policy's scope.
        if (n(policy, "deadline") < now()) return new Object[]{401, obj("error", "expired token")};
        Req.Part file = null;
        for (Req.Part p : r.files) if ("file".equals(p.name)) file = p;
        if (file == null) return new Object[]{400, obj("error", "file not specified")};
        // The hash is the URL-safe Base64 of a plain SHA-1 digest, whereas Qiniu returns the
        // file's etag, which prefixes a marker byte and, for large files, hashes the 4 MB block
        // hashes.
        String hash = b64(MessageDigest.getInstance("SHA-1").digest(file.data));
        String key = empty(r.p("key")) ? hash : r.p("key");
        // An existing key is silently overwritten, whereas Qiniu refuses different content under a
        // taken key unless the policy's scope names that key.
        files.put(key, file.data);
        return new Object[]{200, obj("key", key, "hash", hash)};
    }

    // ------------------------------------------------------------------ shop sync (buy.cityportal.example/appstore/)

    /** Returns {json, Set-Cookie or null}, or null for a path that is not a shop call. */
    Object[] shop(Req r) {
        String path = r.path.replaceFirst("^/appstore", ""), phone = r.p("phone"), sid = r.cookieValue("SHOPSESSION");
        JsonObject sess = null;
        for (JsonObject x : shop.values()) if (sid != null && sid.equals(s(x, "sessionId"))) sess = x;
        if (sess == null && !empty(phone)) sess = shop.get(phone);
        switch (path) {
            case "/login": {
                check(userByTel(phone) != null, 400, "用户不存在");
                sess = shop.computeIfAbsent(phone, p -> obj("sessionId", UUID.randomUUID().toString().replace("-", ""),
                        "phone", p, "houses", new JsonArray()));
                return new Object[]{ok(sess), "SHOPSESSION=" + s(sess, "sessionId") + "; Path=/"};
            }
            case "/core": {
                JsonObject u = userByTel(phone), own = shop.get(phone);
                check(u != null, 400, "用户不存在");
                return new Object[]{ok(obj("phone", phone, "nickName", s(u, "nick_name"), "member", own != null,
                        "houseCount", own == null ? 0 : own.getAsJsonArray("houses").size())), null};
            }
            case "/house/add": {
                check(sess != null, 401, "商城未登录");
                check(!empty(r.p("id")), 400, "缺少房屋id");
                JsonObject h = new JsonObject();
                for (String k : new String[]{"id", "nickName", "phone", "street", "address", "longitude", "latitude"})
                    h.addProperty(k, r.p(k));
                JsonArray hs = sess.getAsJsonArray("houses");
                for (int k = hs.size() - 1; k >= 0; k--) if (r.p("id").equals(s(hs.get(k).getAsJsonObject(), "id"))) hs.remove(k);
                hs.add(h);
                return new Object[]{ok(r.p("id")), null};
            }
            case "/house/delete":
                for (JsonObject x : sess != null ? List.of(sess) : new ArrayList<>(shop.values())) {
                    JsonArray hs = x.getAsJsonArray("houses");
                    for (int k = 0; k < hs.size(); k++)
                        if (String.valueOf(r.p("id")).equals(s(hs.get(k).getAsJsonObject(), "id"))) {
                            hs.remove(k);
                            return new Object[]{ok(r.p("id")), null};
                        }
                }
                throw new Halt(fail(404, "房屋不存在"));
            default:
                return null;
        }
    }
}

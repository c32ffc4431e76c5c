// Stand-in for the maker's game API and toolbox API servers (RetrofitService.BSAMAgent_BASE and
// ArsenalRetrofitService.ARSENAL_BASE), which can't be had: a small HTTP server on loopback
// (the JDK's com.sun.net.httpserver) answering only the endpoints the code calls, from the
// seed file stubs/gameapi/seed.json (games with small APKs, banners, posts, users, coupons,
// gifts), and keeping what the calls change (subscriptions, follows, likes, comments, posts,
// coupons and gifts taken). Every answer has the servers' envelope {"Code", "Message", "Data"};
// Code "0" is success. Bodies use the protocol's cipher (deviceinfosdk EncryptUtils) with the
// request's Timestamp header: an enciphered request body is read back, and a JSON answer to a
// request that carries a Timestamp goes back enciphered (game API: read with the game app id,
// answered with the agent app id; toolbox API, BsAppID header = its app id: that id both ways).
package com.mivarex.stubs.gameapi;

import com.google.gson.Gson;
import com.mivarex.deviceinfosdk.EncryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;

public final class GameApiServer {

    /** The setting NetworkClients reads for both base URLs. */
    public static final String BASE_PROPERTY = "bsamagent.api.base";

    private static GameApiServer running;

    private static final String GAME_REQUEST_KEY = "YOUR_BS_APP_ID";
    private static final String GAME_REPLY_KEY = "YOUR_AGENT_APP_ID";
    private static final String TOOLBOX_KEY = "YOUR_ARSENAL_APP_ID";

    private HttpServer server;
    private final File seedDir;
    private final JsonObject seed;
    private final Gson gson = new Gson();

    private final Map<String, Set<String>> subscriptions = new HashMap<>();   // token -> pkgs
    private final Map<String, Set<String>> gameFollows = new HashMap<>();     // token -> pkgs
    private final Map<String, Set<String>> userFollows = new HashMap<>();     // token -> unionIds
    private final Map<Integer, Set<String>> postLikes = new HashMap<>();      // post -> tokens
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();  // post -> comments
    private final Map<String, Set<Integer>> messagesRead = new HashMap<>();    // token -> message ids read
    private final Map<String, Integer> messageIds = new HashMap<>();           // like messages' ids
    private final Map<Integer, Set<String>> commentLikes = new HashMap<>();   // comment -> tokens
    private final Map<String, Set<Integer>> couponsTaken = new HashMap<>();   // token -> coupons
    private final Map<String, Set<Integer>> giftsTaken = new HashMap<>();     // token -> gifts
    private final Map<String, Set<String>> downloads = new HashMap<>();       // token -> pkgs reported downloaded
    private final List<JsonObject> failReports = new ArrayList<>();            // app-fail and invalid-url reports
    private final List<JsonObject> reviews = new ArrayList<>();                // game reviews written (v3/comment/add)
    private final Map<Integer, Set<String>> reviewLikes = new HashMap<>();    // review -> tokens
    private final Map<String, byte[]> cosObjects = new HashMap<>();            // "bucket/key" -> uploaded file (COS stand-in)
    private final Map<String, Integer> betaStatus = new HashMap<>();          // device -> beta status (1 out, 2 in)
    private final Set<String> codesUsed = new java.util.HashSet<>();           // sign-in codes taken (v3/login/third)
    private int nextId = 1000;
    private volatile com.sun.net.httpserver.Headers lastHeaders;            // the last request's headers

    private GameApiServer(File seedFile) throws IOException {
        seedDir = seedFile.getParentFile();
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // a post's Content is kept as the clients write it (hyper-text); the seed's posts are plain text
        for (JsonObject p : all("posts")) if (p.has("Content")) p.addProperty("Content", hyperText(p.get("Content").getAsString()));
    }

    /** One answer: status code, content type and body. */
    private static final class MockResponse {
        int code = 200;
        String type = "application/json";
        byte[] body = new byte[0];
        String range;   // Content-Range of a partial answer; null for a whole one
    }

    /**
     * Starts the server once on loopback (seed file from the "gameapi.seed" setting, else
     * stubs/gameapi/seed.json) and points the base-URL setting at it. Returns its base URL.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                File seedFile = new File(System.getProperty("gameapi.seed", "stubs/gameapi/seed.json"));
                GameApiServer s = new GameApiServer(seedFile.getAbsoluteFile());
                s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                s.server.createContext("/", s::handle);
                s.server.start();
                running = s;
                System.setProperty(BASE_PROPERTY, s.baseUrl());
            } catch (IOException e) {
                throw new IllegalStateException("game API stand-in failed to start", e);
            }
        }
        return running.baseUrl();
    }

    public static synchronized GameApiServer get() {
        start();
        return running;
    }

    /** The headers of the last request the server answered (a test reads what the client sent). */
    public Map<String, List<String>> lastHeaders() {
        return lastHeaders;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastHeaders = exchange.getRequestHeaders();
        String ts = exchange.getRequestHeaders().getFirst("Timestamp");
        boolean toolbox = TOOLBOX_KEY.equals(exchange.getRequestHeaders().getFirst("BsAppID"));
        MockResponse r = dispatch(exchange, ts, toolbox ? TOOLBOX_KEY : GAME_REQUEST_KEY);
        if (ts != null && r.code == 200 && r.type.equals("application/json")) {
            r.body = EncryptUtils.getBsEncryptBody(new String(r.body, StandardCharsets.UTF_8),
                    toolbox ? TOOLBOX_KEY : GAME_REPLY_KEY, ts).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", r.type);
        if (r.range != null) exchange.getResponseHeaders().set("Content-Range", r.range);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // A HEAD answer names the length it would send, with no body (the JDK server leaves that header to us).
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(r.body.length));
            exchange.sendResponseHeaders(r.code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(r.code, r.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(r.body);
        }
    }

    private synchronized MockResponse dispatch(HttpExchange request, String ts, String key) {
        try {
            List<String> seg = new ArrayList<>(Arrays.asList(request.getRequestURI().getPath().split("/")));
            seg.removeIf(String::isEmpty);
            String path = String.join("/", seg);
            if (path.startsWith("apk/")) {
                return apk(seg.get(1), request);
            }
            if (path.startsWith("icon/")) {
                return icon(seg.get(1));
            }
            if (path.startsWith("video/")) {
                return video(seg.get(1));
            }
            if (path.startsWith("cos/")) {
                return cos(request.getRequestMethod(), path.substring(4), request);
            }
            String token = request.getRequestHeaders().getFirst("token");
            if (token != null && token.isEmpty()) token = null;
            String body = new String(readAll(request), StandardCharsets.UTF_8);
            if (!body.trim().isEmpty() && !body.trim().startsWith("{") && !body.trim().startsWith("[")) {
                body = EncryptUtils.getBsDecryptBody(body, key, ts == null ? "" : ts);
            }
            JsonElement json = body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
            Map<String, String> query = new HashMap<>();
            String raw = request.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    String[] p = kv.split("=", 2);
                    query.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                }
            }
            // the content collection a home-resource request asks for comes as a header
            String collection = request.getRequestHeaders().getFirst("collectionId");
            if (collection != null) query.putIfAbsent("collectionId", collection);
            // the device a request comes from (the interceptors' device headers) and the beta
            // switch's account header
            for (String h : new String[]{"Model", "OAID", "UDID", "Account"}) {
                String v = request.getRequestHeaders().getFirst(h);
                if (v != null) query.put(h.equals("Account") ? "Account" : "device", v);
            }
            // so does the tab of "my subscriptions"
            String category = request.getRequestHeaders().getFirst("category");
            if (category != null) query.putIfAbsent("category", category);
            return route(path, seg, query, token, json);
        } catch (IOException | RuntimeException e) {
            return envelope("500", "bad request: " + e, JsonNull.INSTANCE);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = exchange.getRequestBody().read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private MockResponse route(String path, List<String> seg, Map<String, String> query, String token, JsonElement body) {
        // paths that end in page numbers: .../{start}/{limit}
        int n = seg.size();
        if (path.startsWith("v3/home/search/")) {
            // SearchResultList: the hits, and the other games as recommendations
            String keyword = str(body, "Keyword");
            List<JsonObject> hits = searchGames(keyword);
            JsonObject r = new JsonObject();
            r.addProperty("Title", keyword);
            r.addProperty("SearchId", "search-" + keyword);
            r.add("Games", page(hits, intAt(seg, n - 2), intAt(seg, n - 1)));
            JsonArray others = new JsonArray();
            for (JsonObject g : all("games")) {
                boolean hit = false;
                for (JsonObject h : hits) hit |= h.get("ID").equals(g.get("ID"));
                if (!hit) others.add(gameDetails(g, null));
            }
            r.add("RecommendGames", others);
            return ok(r);
        }
        if (path.startsWith("v3/home/initSearch/")) {
            // SearchGameList: games to show before typing, and hot words (each game's first tag)
            JsonObject r = new JsonObject();
            List<JsonObject> games = new ArrayList<>();
            JsonArray words = new JsonArray();
            for (JsonObject g : all("games")) {
                games.add(gameDetails(g, token));
                words.add(g.getAsJsonArray("Tags").get(0));
            }
            r.add("Games", page(games, 0, intAt(seg, n - 1)));
            r.add("Hotwords", words);
            return ok(r);
        }
        if (path.startsWith("v3/game/recommend/list/search/")) {
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : all("games")) games.add(gameDetails(g, token));
            JsonObject r = new JsonObject();
            r.add("Games", page(games, 0, intAt(seg, n - 1)));
            return ok(r);
        }
        if (path.startsWith("v3/game/recommend/list/")) {
            // GameRecommend of the download and update managers (list/{limit}, list/update/{limit}):
            // the games not among the installed packages the client sends (PkgNames)
            Set<String> installed = new LinkedHashSet<>();
            JsonElement pkgs = body != null && body.isJsonObject() ? body.getAsJsonObject().get("PkgNames") : null;
            if (pkgs != null && pkgs.isJsonArray()) for (JsonElement e : pkgs.getAsJsonArray()) installed.add(e.getAsString());
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : all("games")) {
                if (!installed.contains(g.get("PkgName").getAsString())) games.add(gameDetails(g, token));
            }
            JsonObject r = new JsonObject();
            r.add("Games", page(games, 0, intAt(seg, n - 1)));
            return ok(r);
        }
        if (path.startsWith("v3/thematic/list/") || path.equals("v2/thematic/list")) {
            // a thematic collection (Thematic): its name and a page of its themes; id/start/limit in
            // the path (game center client) or the query (toolbox client)
            boolean inPath = path.startsWith("v3/");
            int id = inPath ? intAt(seg, 3) : Integer.parseInt(query.getOrDefault("Id", "0"));
            int start = inPath ? intAt(seg, 4) : Integer.parseInt(query.getOrDefault("Start", "0"));
            int limit = inPath ? intAt(seg, 5) : Integer.parseInt(query.getOrDefault("Limit", "0"));
            for (JsonObject t : all("thematics")) {
                if (t.get("ID").getAsInt() != id) continue;
                List<JsonObject> themes = new ArrayList<>();
                for (JsonElement e : t.getAsJsonArray("Themes")) {
                    // a theme is shown as its vertical picture: one served here when the seed names none
                    JsonObject th = e.getAsJsonObject().deepCopy();
                    if (th.get("VerticalImgUrl").getAsString().isEmpty()) th.addProperty("VerticalImgUrl", baseUrl() + "icon/theme" + th.get("ID") + ".png");
                    themes.add(th);
                }
                JsonObject r = new JsonObject();
                r.add("ThematicName", t.get("Name"));
                r.add("ThematicList", page(themes, start, limit));
                return ok(r);
            }
            return notFound();
        }
        if (path.startsWith("v4/game/recommend/")) {
            // a category's or activity's games (ClassifyPromotion): those the seed's categories
            // list for it, else every seed game, paged, each with its feature picture
            // (Videos[0].Thumbnail, a floor page's big-picture rows)
            JsonObject cats = seed.getAsJsonObject("categories");
            JsonArray listed = cats != null ? cats.getAsJsonArray(seg.get(n - 3)) : null;
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : all("games")) {
                if (listed != null && !listed.contains(g.get("PkgName"))) continue;
                JsonObject p = gameDetails(g, token);
                p.add("Id", g.get("ID"));
                JsonObject feature = new JsonObject();
                feature.addProperty("Thumbnail", baseUrl() + "icon/" + g.get("PkgName").getAsString() + ".feature.png");
                p.add("Videos", new JsonArray());
                p.getAsJsonArray("Videos").add(feature);
                games.add(p);
            }
            JsonObject r = new JsonObject();
            r.add("Games", page(games, intAt(seg, n - 2), intAt(seg, n - 1)));
            // the category's tags (ClassifyPage tabs): the games' tags, numbered from 1 as first seen
            JsonArray tags = new JsonArray();
            List<String> names = gameTags();
            for (int i = 0; i < names.size(); i++) {
                JsonObject t = new JsonObject();
                t.addProperty("ID", i + 1);
                t.addProperty("Name", names.get(i));
                tags.add(t);
            }
            r.add("Tags", tags);
            return ok(r);
        }
        if (path.startsWith("v3/game/category/recommend/")) {
            // one tag's games of a category (ClassifyPromotionList): {categoryId}/{tagId}/{start}/{limit}
            List<String> names = gameTags();
            int tag = intAt(seg, 5);
            String name = tag >= 1 && tag <= names.size() ? names.get(tag - 1) : null;
            List<JsonObject> games = new ArrayList<>();
            for (JsonObject g : all("games")) {
                boolean tagged = false;
                for (JsonElement t : g.getAsJsonArray("Tags")) tagged |= t.getAsString().equals(name);
                if (!tagged) continue;
                JsonObject p = gameDetails(g, token);
                p.add("Id", g.get("ID"));
                games.add(p);
            }
            JsonObject r = new JsonObject();
            r.add("Games", page(games, intAt(seg, 6), intAt(seg, 7)));
            return ok(r);
        }
        if (path.startsWith("v4/home/installation/")) {
            // must-install page: a featured floor (ModelType 2, the first game) and a list floor
            JsonArray floors = new JsonArray();
            List<JsonObject> games = all("games");
            for (int f = 0; f < 2; f++) {
                JsonObject home = new JsonObject();
                home.addProperty("ID", 260 + f);
                home.addProperty("ModelType", f == 0 ? 2 : 1);
                home.addProperty("Name", f == 0 ? "Featured" : "Must install");
                JsonArray banners = new JsonArray();
                for (int i = f == 0 ? 0 : 1; i < (f == 0 ? 1 : games.size()); i++) {
                    JsonObject banner = new JsonObject();
                    banner.add("ID", games.get(i).get("ID"));
                    banner.add("Name", games.get(i).get("AppName"));
                    banner.add("AppInfo", gameDetails(games.get(i), token));
                    banners.add(banner);
                }
                home.add("Banners", banners);
                floors.add(home);
            }
            return ok(floors);
        }
        if (path.equals("v3/announce/get_by_type")) {
            // announcements/ads by type (4: splash ad, 7: exit ad) from the seed's "ads", their
            // pictures served here (icon/...); none: a config not to be shown (every client reads
            // IsShow of the answer)
            int type = body != null && body.isJsonObject() ? body.getAsJsonObject().get("Type").getAsInt() : 0;
            if (seed.has("ads")) {
                for (JsonObject ad : all("ads")) {
                    if (ad.get("Type").getAsInt() != type) continue;
                    JsonObject a = ad.deepCopy();
                    for (String k : new String[]{"ImgUrl", "GifImgUrl"}) {
                        String url = str(ad, k);
                        if (url != null && !url.isEmpty()) a.addProperty(k, baseUrl() + url);
                    }
                    return ok(a);
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("IsShow", false);
            return ok(none);
        }
        if (path.equals("v3/home/association")) {
            JsonArray words = new JsonArray();
            for (JsonObject g : searchGames(query.get("association"))) {
                words.add(g.get("AppName"));
            }
            return ok(words);
        }
        if (path.startsWith("v3/game/info/")) {
            JsonObject g = gameById(Integer.parseInt(seg.get(3)));
            return g == null ? notFound() : ok(gameDetails(g, token));
        }
        if (path.equals("v3/game/update") || path.equals("v2/game/getUpdates")) {
            return ok(updates(body));
        }
        if (path.equals("v3/game/activity")) {
            // the recently played games' content (GameLatelyContent), one per seed game among the
            // posted packages (PkgNames): how many coupons and gifts it has; no campaign or post (Id 0)
            JsonArray pkgs = body.getAsJsonObject().getAsJsonArray("PkgNames");
            JsonArray list = new JsonArray();
            for (JsonObject g : all("games")) {
                if (!pkgs.contains(g.get("PkgName"))) continue;
                int coupons = 0, gifts = 0;
                for (JsonObject c : all("coupons")) if (c.get("PkgName").equals(g.get("PkgName"))) coupons++;
                for (JsonObject gift : all("gifts")) if (gift.get("PkgName").equals(g.get("PkgName"))) gifts++;
                JsonObject d = new JsonObject();
                d.add("PkgName", g.get("PkgName"));
                d.addProperty("Coupon", coupons);
                d.addProperty("Gift", gifts);
                d.add("Activity", new JsonObject());
                d.add("Post", new JsonObject());
                list.add(d);
            }
            return ok(list);
        }
        if (path.startsWith("v3/game/version/")) {
            // 1: that version of the game is the one online (seed VersionCode, Status 1), else 0
            JsonObject g = gameByPkg(seg.get(3));
            return ok(g != null && g.get("VersionCode").getAsInt() == Integer.parseInt(seg.get(4))
                    && g.get("Status").getAsInt() == 1 ? 1 : 0);
        }
        if (path.startsWith("v3/game/subscribe/") || path.equals("v2/game/subscribe")) {
            String pkg = n > 3 ? seg.get(3) : str(body, "PkgName");
            JsonObject g = gameByPkg(pkg);
            if (g == null) return notFound();
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            set(subscriptions, token).add(pkg);
            JsonObject a = new JsonObject();
            a.addProperty("PkgName", pkg);
            a.addProperty("IsSubscribe", true);
            a.addProperty("Reservations", reservations(g));
            return ok(a);
        }
        if (path.startsWith("v3/subscribe/cancel/") || path.equals("v2/game/cancelSubscribe")) {
            String pkg = n > 3 ? seg.get(3) : str(body, "PkgName");
            if (token != null) set(subscriptions, token).remove(pkg);
            return ok(JsonNull.INSTANCE);
        }
        if (path.startsWith("v3/subscribe/status/")) {
            return ok(token != null && set(subscriptions, token).contains(seg.get(3)));
        }
        if (path.startsWith("v3/subscribe/me/")) {
            // the "category" header picks a tab: 1 online games (Status 1), 2 not yet online
            // (reservations, Status 3), 3 taken offline (any other status); none: all of them
            List<JsonObject> mine = new ArrayList<>();
            if (token != null) {
                for (String pkg : set(subscriptions, token)) {
                    int status = gameByPkg(pkg).get("Status").getAsInt();
                    int category = status == 1 ? 1 : status == 3 ? 2 : 3;
                    String asked = query.get("category");
                    JsonObject d = gameDetails(gameByPkg(pkg), token);
                    d.addProperty("TotalCount", reservations(gameByPkg(pkg)));   // MySubscribe's count of subscribers
                    if (asked == null || Integer.parseInt(asked) == category) mine.add(d);
                }
            }
            JsonObject r = new JsonObject();
            r.add("List", page(mine, intAt(seg, 3), intAt(seg, 4)));
            r.add("Games", r.get("List"));
            r.addProperty("Total", mine.size());
            return ok(r);
        }
        if (path.equals("v3/game/user/sub_not_install/nearly_a_week")) {
            JsonArray list = new JsonArray();
            if (token != null) {
                for (String pkg : set(subscriptions, token)) {
                    JsonObject g = gameByPkg(pkg);
                    if (g.get("Status").getAsInt() == 1) list.add(gameDetails(g, token));
                }
            }
            JsonObject r = new JsonObject();
            r.add("Games", list);
            return ok(r);
        }
        if (path.equals("v3/post/sts") || path.equals("v2/post/generateSts")) {
            // upload keys for the COS stand-in, which stores the files here under cos/<bucket>-<appId>/
            JsonObject c = new JsonObject();
            c.addProperty("TmpSecretId", "tmp-id-" + nextId);
            c.addProperty("TmpSecretKey", "tmp-key-" + nextId++);
            c.addProperty("SessionToken", token == null ? "" : token);
            JsonObject q = new JsonObject();
            q.addProperty("ExpiredTime", System.currentTimeMillis() / 1000 + 1800);
            q.add("Credentials", c);
            q.addProperty("Bucket", "forum");
            q.addProperty("Region", "local");
            q.addProperty("ExportURL", baseUrl() + "cos/forum-1000");
            q.addProperty("PackagePath", "forum");
            q.addProperty("AppId", "1000");
            return ok(q);
        }
        if (path.startsWith("v3/user/game/follow/")) {
            return toggle(gameFollows, token, seg.get(4), Boolean.parseBoolean(seg.get(5)));
        }
        if (path.startsWith("v3/user/follow/") && n == 5) {
            return toggle(userFollows, token, seg.get(3), Boolean.parseBoolean(seg.get(4)));
        }
        if (path.startsWith("v3/user/follow/new/list/") || path.startsWith("v3/user/fans/new/list/")) {
            // whom a user follows, or who follows the user (UserInfoEx; IsFollow: the caller follows them)
            String unionId = seg.get(5);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : all("users")) {
                String other = u.get("UnionID").getAsString();
                boolean listed = seg.get(2).equals("follow")
                        ? set(userFollows, tokenOf(unionId)).contains(other)
                        : set(userFollows, u.get("Token").getAsString()).contains(unionId);
                if (!listed) continue;
                JsonObject d = postUser(other);
                d.addProperty("BsId", "");
                d.addProperty("Token", "");
                d.addProperty("Phone", "");
                d.addProperty("HsUnionId", "");
                d.addProperty("IsFollow", token != null && set(userFollows, token).contains(other));
                d.addProperty("CountryCode", 0);
                d.addProperty("UserSource", 1);
                users.add(d);
            }
            JsonObject r = new JsonObject();
            r.add("Users", page(users, intAt(seg, 6), intAt(seg, 7)));
            return ok(r);
        }
        if ((path.startsWith("v3/user/comment/") || path.startsWith("v3/user/reply/")) && n == 6) {
            // a user's comments on posts (MyComment: UserComment) or replies to comments (MyReply: UserReply,
            // with the comment it answers), newest first
            boolean replies = seg.get(2).equals("reply");
            List<JsonObject> list = new ArrayList<>();
            for (List<JsonObject> postComments : comments.values()) {
                for (JsonObject c : postComments) {
                    JsonObject p = postById(c.get("PostId").getAsInt());
                    if (p == null) continue;   // a deleted post's
                    List<JsonObject> written = new ArrayList<>();
                    if (!replies) written.add(c);
                    else if (c.has("Replies")) for (JsonElement e : c.getAsJsonArray("Replies")) written.add(e.getAsJsonObject());
                    for (JsonObject w : written) {
                        if (!w.get("UnionId").getAsString().equals(seg.get(3))) continue;
                        JsonObject d = new JsonObject();
                        d.add("Id", w.has("Id") ? w.get("Id") : w.get("ID"));
                        d.add("PostId", c.get("PostId"));
                        d.add("PostTitle", p.get("Title"));
                        d.add("Content", w.get("Content"));
                        if (replies) d.add("CommentContent", c.get("Content"));
                        d.add("UserInfo", postUser(seg.get(3)));
                        d.add("CreatedAt", w.get("CreatedAt"));
                        list.add(d);
                    }
                }
            }
            list.sort(java.util.Comparator.comparingInt(d -> -d.get("Id").getAsInt()));
            JsonObject r = new JsonObject();
            r.add(replies ? "MyReply" : "MyComment", page(list, intAt(seg, 4), intAt(seg, 5)));
            return ok(r);
        }
        if (path.equals("v3/logout")) {
            // the profile (body) signs out: its AccessToken must be a user's (the seed's tokens stay theirs)
            String profileToken = str(body, "AccessToken");
            if (profileToken == null || userByToken(profileToken) == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            return ok(JsonNull.INSTANCE);
        }
        if (path.equals("v3/user/update")) {
            // UserEditRequest: UpdateType 1 avatar, 2 nickname, 3 description; kept on the user
            String unionId = token == null ? null : userByToken(token);
            if (unionId == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            JsonObject u = null;
            for (JsonObject o : all("users")) if (o.get("UnionID").getAsString().equals(unionId)) u = o;
            String field = new String[]{"", "HeadImg", "NickName", "Description"}[body.getAsJsonObject().get("UpdateType").getAsInt()];
            u.addProperty(field, str(body, field));
            return ok(JsonNull.INSTANCE);
        }
        // ---- forum: posts, comments and replies in the clients' shape (Id, UnionId, Abstract ...)
        if (path.startsWith("v3/post/like/")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            int id = Integer.parseInt(seg.get(3));
            JsonObject p = postById(id);
            if (p == null) return notFound();
            Set<String> likes = postLikes.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if (Boolean.parseBoolean(seg.get(4))) likes.add(token); else likes.remove(token);
            return ok(JsonNull.INSTANCE);
        }
        if (path.startsWith("v3/post/comment/like/")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            int id = Integer.parseInt(seg.get(4));
            if (commentById(id) == null) return notFound();
            Set<String> likes = commentLikes.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if (Boolean.parseBoolean(seg.get(5))) likes.add(token); else likes.remove(token);
            return ok(JsonNull.INSTANCE);
        }
        if (path.equals("v3/post/comment/add") || path.equals("v2/post/comment/add")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            int postId = body.getAsJsonObject().get("PostId").getAsInt();
            if (postById(postId) == null) return notFound();
            JsonObject c = new JsonObject();
            c.addProperty("Id", nextId++);
            c.addProperty("PostId", postId);
            c.addProperty("Content", str(body, "Content"));
            c.addProperty("ImageUrl", str(body, "ImageUrl"));
            c.addProperty("UnionId", userByToken(token));
            c.addProperty("CreatedAt", System.currentTimeMillis() / 1000);
            comments.computeIfAbsent(postId, k -> new ArrayList<>()).add(c);
            return ok(JsonNull.INSTANCE);
        }
        if (path.equals("v3/post/reply/add")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            int commentId = body.getAsJsonObject().get("CommentId").getAsInt();
            JsonObject c = commentById(commentId);
            if (c == null) return notFound();
            JsonObject r = new JsonObject();
            r.addProperty("ID", nextId++);
            r.addProperty("Content", str(body, "Content"));
            r.addProperty("UnionId", userByToken(token));
            r.addProperty("AtUnionId", str(body, "AtUnionId"));
            r.addProperty("CreatedAt", System.currentTimeMillis() / 1000);
            if (!c.has("Replies")) c.add("Replies", new JsonArray());
            c.getAsJsonArray("Replies").add(r);
            return ok(JsonNull.INSTANCE);
        }
        if (path.startsWith("v3/post/comment/del/")) {
            int id = Integer.parseInt(seg.get(4));
            for (List<JsonObject> list : comments.values()) {
                for (JsonObject c : list) {
                    if (c.get("Id").getAsInt() == id) {
                        if (!ownedBy(c, "UnionId", token)) return envelope("403", "not yours", JsonNull.INSTANCE);
                        list.remove(c);
                        return ok(JsonNull.INSTANCE);
                    }
                }
            }
            return notFound();
        }
        if (path.startsWith("v3/post/reply/del/")) {
            int id = Integer.parseInt(seg.get(4));
            for (List<JsonObject> list : comments.values()) {
                for (JsonObject c : list) {
                    if (!c.has("Replies")) continue;
                    JsonArray replies = c.getAsJsonArray("Replies");
                    for (int i = 0; i < replies.size(); i++) {
                        JsonObject r = replies.get(i).getAsJsonObject();
                        if (r.get("ID").getAsInt() != id) continue;
                        if (!ownedBy(r, "UnionId", token)) return envelope("403", "not yours", JsonNull.INSTANCE);
                        replies.remove(i);
                        return ok(JsonNull.INSTANCE);
                    }
                }
            }
            return notFound();
        }
        if (path.startsWith("v3/post/comment/list/")) {
            int postId = body.getAsJsonObject().get("PostId").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments.getOrDefault(postId, new ArrayList<>())) list.add(comment(c, token));
            // in the order written for SortType 1 (earliest), newest first for 2, most liked first for 3 (hot)
            String sort = str(body, "SortType");
            if ("2".equals(sort)) java.util.Collections.reverse(list);
            if ("3".equals(sort)) list.sort(java.util.Comparator.comparingInt(c -> -c.get("LikeCount").getAsInt()));
            JsonObject r = new JsonObject();
            r.add("Comments", page(list, intAt(seg, 4), intAt(seg, 5)));
            return ok(r);
        }
        if (path.startsWith("v3/post/reply/list/")) {
            JsonObject c = commentById(body.getAsJsonObject().get("CommentId").getAsInt());
            if (c == null) return notFound();
            JsonObject r = new JsonObject();
            r.add("Replies", comment(c, token).getAsJsonObject("ReplyInfo").get("Replies"));
            return ok(r);
        }
        if (path.equals("v3/post/add") || path.equals("v2/post/addPost")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            JsonObject p = body.getAsJsonObject().deepCopy();
            p.addProperty("ID", nextId++);
            p.addProperty("UnionID", userByToken(token));
            p.addProperty("LikeCount", 0);
            if (!p.has("PkgName")) {
                // the editor names the post's game by AppIds, or its circle (a game's circle has the
                // game's ID) by SubId; the post is listed in that game's forum
                JsonArray apps = p.has("AppIds") && p.get("AppIds").isJsonArray() ? p.getAsJsonArray("AppIds") : new JsonArray();
                JsonObject g = gameById(apps.size() > 0 ? apps.get(0).getAsInt() : p.has("SubId") ? p.get("SubId").getAsInt() : 0);
                p.addProperty("PkgName", g == null ? "" : g.get("PkgName").getAsString());
            }
            seed.getAsJsonArray("posts").add(p);
            return ok(p);
        }
        if (path.equals("v3/post/del")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            JsonArray posts = seed.getAsJsonArray("posts");
            for (JsonElement e : body.getAsJsonObject().getAsJsonArray("PostIDs")) {
                for (int i = 0; i < posts.size(); i++) {
                    JsonObject p = posts.get(i).getAsJsonObject();
                    if (p.get("ID").getAsInt() != e.getAsInt()) continue;
                    if (!ownedBy(p, "UnionID", token)) return envelope("403", "not yours", JsonNull.INSTANCE);
                    posts.remove(i);
                    break;
                }
            }
            return ok(JsonNull.INSTANCE);
        }
        if (path.startsWith("v3/post/list/")) {
            // BusinessID: a game's package (its forum) or a circle id; empty for all posts
            String business = str(body, "BusinessID");
            String category = str(body, "CategoryId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all("posts")) {
                JsonObject g = gameByPkg(p.get("PkgName").getAsString());
                boolean inBusiness = business == null || business.isEmpty()
                        || business.equals(p.get("PkgName").getAsString())
                        || (g != null && business.equals(g.get("ID").getAsString()));
                boolean inCategory = category == null || category.equals("0")
                        || (p.has("CategoryId") && category.equals(p.get("CategoryId").getAsString()));
                if (inBusiness && inCategory) list.add(post(p, token));
            }
            // in the order written for SortType 1 (earliest), newest first for 2, most commented first for 6 (hottest)
            String sort = str(body, "SortType");
            if ("2".equals(sort)) java.util.Collections.reverse(list);
            if ("6".equals(sort)) list.sort(java.util.Comparator.comparingInt(p -> -p.get("CommentCount").getAsInt()));
            JsonObject r = new JsonObject();
            r.add("Posts", page(list, intAt(seg, 3), intAt(seg, 4)));
            r.addProperty("Count", list.size());
            return ok(r);
        }
        if (path.startsWith("v3/post/detail/")) {
            JsonObject p = postById(Integer.parseInt(seg.get(3)));
            return p == null ? notFound() : ok(post(p, token));
        }
        if (path.equals("v3/post/tag/list") || path.equals("v2/post/getPostTagList")) {
            JsonObject r = new JsonObject();
            r.add("Tags", seed.getAsJsonArray("postTags"));
            return ok(r);
        }
        if (path.equals("v3/post/category/list")) {
            return ok(seed.getAsJsonArray("postCategories"));
        }
        if (path.equals("v3/post/recommend")) {
            String pkg = query.get("pkgName");
            JsonArray feeds = new JsonArray();
            for (JsonObject p : all("posts")) {
                if (!p.has("Tag") || (pkg != null && !pkg.equals(p.get("PkgName").getAsString()))) continue;
                feeds.add(postFeed(p));
            }
            JsonObject r = new JsonObject();
            r.add("Posts", feeds);
            return ok(r);
        }
        if (path.equals("v3/post/sub/all")) {
            // every game's forum circle, with the caller's follow status
            JsonArray forums = new JsonArray();
            for (JsonObject g : all("games")) {
                JsonObject f = new JsonObject();
                f.add("GameBaseInfo", gameBase(g));
                f.add("SubInfo", subInfo(g));
                f.addProperty("FollowStatus", token != null && set(gameFollows, token).contains(g.get("PkgName").getAsString()));
                forums.add(f);
            }
            JsonObject r = new JsonObject();
            r.add("Forums", forums);
            return ok(r);
        }
        if (path.equals("v3/post/sub/detail")) {
            JsonObject g = gameByPkg(query.get("pkgName"));
            if (g == null) return notFound();
            JsonObject r = new JsonObject();
            r.add("GameInfo", gameDetails(g, token));
            r.add("SubInfo", subInfo(g));
            r.add("Tags", g.get("Tags"));
            r.addProperty("VideoBg", "");
            r.addProperty("ForumPostCount", subInfo(g).get("PostNum").getAsInt());
            r.addProperty("GameFollowStatus", token != null && set(gameFollows, token).contains(g.get("PkgName").getAsString()));
            r.add("Raiders", JsonNull.INSTANCE);
            r.add("FollowCount", subInfo(g).get("FollowCount"));
            r.addProperty("IsJump", false);
            return ok(r);
        }
        if (path.equals("v3/post/sub/follow")) {
            // the caller's followed forums (FollowCircleInfo), start and limit counting forums
            List<JsonObject> forums = new ArrayList<>();
            if (token != null) {
                for (String pkg : set(gameFollows, token)) {
                    JsonObject g = gameByPkg(pkg);
                    if (g == null) continue;
                    JsonArray posts = new JsonArray();
                    for (JsonObject p : all("posts")) if (p.get("PkgName").getAsString().equals(pkg)) posts.add(postFeed(p));
                    JsonObject f = new JsonObject(), sub = subInfo(g);
                    f.add("GameBaseInfo", gameBase(g));
                    f.add("UserNum", sub.get("FollowCount"));
                    f.addProperty("SubForumBackgroundImg", baseUrl() + "icon/" + pkg + ".feature.png");
                    f.add("SubInfo", sub);
                    f.add("Posts", posts);
                    forums.add(f);
                }
            }
            JsonObject r = new JsonObject();
            r.add("Forums", page(forums, Integer.parseInt(query.getOrDefault("start", "0")),
                    Integer.parseInt(query.getOrDefault("limit", "0"))));
            return ok(r);
        }
        if (path.equals("v3/message/count")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            int[] unread = new int[4];
            for (int category = 1; category <= 3; category++) {
                for (JsonObject m : messages(token, category)) {
                    if (m.get("MessageStatus").getAsInt() == 1) unread[category]++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("Total", unread[1] + unread[2] + unread[3]);
            r.addProperty("System", unread[1]);
            r.addProperty("Like", unread[3]);
            r.addProperty("Comment", unread[2]);
            r.addProperty("Follow", 0);
            return ok(r);
        }
        if (path.equals("v3/message/forum/list")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            List<JsonObject> list = new ArrayList<>();
            for (int category = 2; category <= 3; category++) {
                for (JsonObject m : messages(token, category)) {
                    if (m.get("MessageStatus").getAsInt() == 1) list.add(m);
                }
            }
            JsonObject r = new JsonObject();
            r.add("Messages", page(list, Integer.parseInt(query.getOrDefault("start", "0")),
                    Integer.parseInt(query.getOrDefault("limit", "0"))));
            return ok(r);
        }
        if (path.equals("v3/message/read") || path.equals("v3/message/read_all")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            Set<Integer> read = messagesRead.computeIfAbsent(token, k -> new LinkedHashSet<>());
            if (path.equals("v3/message/read_all")) {
                // MessageType 4: the forum's unread list (comments and likes)
                int type = body.getAsJsonObject().get("MessageType").getAsInt();
                for (int category = type == 4 ? 2 : type; category <= (type == 4 ? 3 : type); category++) {
                    for (JsonObject m : messages(token, category)) read.add(m.get("Id").getAsInt());
                }
            } else {
                for (JsonElement id : body.getAsJsonObject().getAsJsonArray("Ids")) read.add(id.getAsInt());
            }
            return ok(JsonNull.INSTANCE);
        }
        if (path.startsWith("v3/message/") && n == 5) {
            // v3/message/{category}/{start}/{limit}: 1 notices, 2 comments, 3 likes
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            JsonObject r = new JsonObject();
            r.add("Messages", page(messages(token, Integer.parseInt(seg.get(2))), intAt(seg, 3), intAt(seg, 4)));
            return ok(r);
        }
        if (path.equals("v3/message/forum/count")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            // replies and likes on the user's own posts
            String me = userByToken(token);
            int commentNum = 0;
            int likeNum = 0;
            for (JsonObject p : all("posts")) {
                if (!p.get("UnionID").getAsString().equals(me)) continue;
                int id = p.get("ID").getAsInt();
                for (JsonObject c : comments.getOrDefault(id, new ArrayList<>())) {
                    if (!c.get("UnionId").getAsString().equals(me)) commentNum++;
                }
                for (String t : postLikes.getOrDefault(id, new LinkedHashSet<>())) if (!t.equals(token)) likeNum++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("Total", commentNum + likeNum);
            r.addProperty("System", 0);
            r.addProperty("Like", likeNum);
            r.addProperty("Comment", commentNum);
            r.addProperty("Follow", 0);
            return ok(r);
        }
        if (path.equals("v3/coupon/openstatus")) {
            // the server's coupon switch (2 on, 1 off), from the seed
            return ok(seed.has("couponOpenStatus") ? seed.get("couponOpenStatus").getAsInt() : 1);
        }
        if (path.equals("v3/coupon/list")) {
            // the welfare page's coupons (Coupons: a list of Coupon, in the client's fields)
            JsonArray list = new JsonArray();
            for (JsonObject c : all("coupons")) list.add(coupon(c, token));
            return ok(list);
        }
        if (path.startsWith("v3/coupon/receive/")) {
            return take(couponsTaken, "coupons", token, Integer.parseInt(seg.get(3)));
        }
        if (path.startsWith("v3/coupon/me/")) {
            // the game center's "my coupons" by category (1 usable, 3 used, 4 expired): the received
            // coupons are usable (nothing here uses or expires one), in the client's Coupon fields
            List<JsonObject> mine = new ArrayList<>();
            if (token != null && intAt(seg, 3) == 1) {
                for (int id : set(couponsTaken, token)) {
                    JsonObject d = coupon(byId("coupons", id), token);
                    d.addProperty("CouponUserId", id);
                    d.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 7 * 86400);
                    d.addProperty("ReceiveExpiredEnd", System.currentTimeMillis() / 1000 + 7 * 86400);
                    mine.add(d);
                }
            }
            return ok(page(mine, intAt(seg, 4), intAt(seg, 5)));
        }
        if (path.startsWith("v3/coupon/available/")) {
            // the games a coupon applies to (its game), split by the packages the body says are
            // installed; the coupon in the client's Coupon fields
            JsonObject c = byId("coupons", intAt(seg, 3));
            if (c == null) return notFound();
            Set<String> installed = new java.util.HashSet<>();
            if (body != null && body.isJsonArray()) for (JsonElement e : body.getAsJsonArray()) installed.add(e.getAsString());
            List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
            JsonObject g = gameByPkg(c.get("PkgName").getAsString());
            (installed.contains(c.get("PkgName").getAsString()) ? in : out).add(gameDetails(g, token));
            JsonObject r = new JsonObject();
            r.add("Coupon", coupon(c, token));
            // installed games come whole with the first page; the others page on
            r.add("InstallGames", intAt(seg, 4) == 0 ? page(in, 0, 0) : new JsonArray());
            r.add("NotInstallGames", page(out, intAt(seg, 4), intAt(seg, 5)));
            return ok(r);
        }
        if (path.equals("v3/order/list")) {
            // the signed-in user's orders (seed "orders"), newest first, paged by start/limit
            List<JsonObject> mine = new ArrayList<>();
            String unionId = token == null ? null : userByToken(token);
            if (unionId == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            for (JsonObject o : all("orders")) if (o.get("UnionID").getAsString().equals(unionId)) mine.add(0, o);
            JsonObject r = new JsonObject();
            r.add("Order", page(mine, Integer.parseInt(query.getOrDefault("start", "0")),
                    Integer.parseInt(query.getOrDefault("limit", "0"))));
            return ok(r);
        }
        if (path.startsWith("v3/coupon/me_list/")) {
            List<JsonObject> mine = new ArrayList<>();
            if (token != null) {
                for (int id : set(couponsTaken, token)) {
                    // the mine page's coupon rows (CouponMine): its game's icon, expiry in seconds
                    JsonObject c = coupon(byId("coupons", id), token);
                    c.addProperty("CouponUserId", id);
                    c.addProperty("Icon", baseUrl() + "icon/" + c.get("PkgName").getAsString() + ".png");
                    c.addProperty("ExpireTime", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 86400));
                    c.addProperty("ScopeType", 1);
                    mine.add(c);
                }
            }
            return ok(page(mine, intAt(seg, 3), intAt(seg, 4)));
        }
        if (path.startsWith("v3/gift/list/")) {
            JsonArray list = new JsonArray();
            for (JsonObject g : all("gifts")) {
                if (g.get("PkgName").getAsString().equals(seg.get(3))) list.add(g);
            }
            JsonObject r = new JsonObject();
            r.add("List", list);
            return ok(r);
        }
        if (path.startsWith("v4/gift/games/pool/")) {
            // the welfare gift list (GameWithGifts): the seed's gifts by game, each with the
            // game's id; Status "1" while some are left
            Map<String, JsonObject> games = new java.util.LinkedHashMap<>();
            for (JsonObject g : all("gifts")) {
                JsonObject game = gameByPkg(g.get("PkgName").getAsString());
                JsonObject gg = games.computeIfAbsent(g.get("PkgName").getAsString(), k -> {
                    JsonObject m = gameDetails(game, token);
                    m.add("Appid", game.get("ID"));
                    m.addProperty("PoolId", intAt(seg, 4));
                    m.add("Gifts", new JsonArray());
                    return m;
                });
                JsonObject gl = g.deepCopy();
                gl.add("Id", g.get("ID"));
                gl.add("AppId", game.get("ID"));
                gl.addProperty("Status", g.get("Stock").getAsInt() > takenCount(giftsTaken, g.get("ID").getAsInt()) ? "1" : "0");
                gl.addProperty("FilterLevel", 0);
                gg.getAsJsonArray("Gifts").add(gl);
            }
            return ok(new ArrayList<>(games.values()));
        }
        if (path.equals("v4/gift/me_list")) {
            // the mine page's gifts (MineGiftList): each gift the user received, with its code
            JsonArray list = new JsonArray();
            if (token != null) {
                for (int id : set(giftsTaken, token)) {
                    JsonObject g = byId("gifts", id), d = g.deepCopy();
                    d.addProperty("CDKey", "GIFT-" + id + "-" + userByToken(token));
                    d.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 7 * 86400);
                    d.addProperty("IsExpired", false);
                    d.add("AppName", gameByPkg(g.get("PkgName").getAsString()).get("AppName"));
                    d.addProperty("AppIcon", baseUrl() + "icon/" + g.get("PkgName").getAsString() + ".png");
                    list.add(d);
                }
            }
            return ok(list);
        }
        if (path.startsWith("v4/gift/me/")) {
            // the user's gifts by category (1 usable, 0 expired), per game (MineGift): the received
            // gifts with their codes are usable (nothing here expires one)
            Map<String, JsonObject> games = new java.util.LinkedHashMap<>();
            if (token != null && intAt(seg, 3) == 1) {
                for (int id : set(giftsTaken, token)) {
                    JsonObject g = byId("gifts", id), game = gameByPkg(g.get("PkgName").getAsString());
                    JsonObject mg = games.computeIfAbsent(g.get("PkgName").getAsString(), k -> {
                        JsonObject m = new JsonObject();
                        m.addProperty("PkgName", k);
                        m.add("AppName", game.get("AppName"));
                        m.addProperty("AppIcon", "");
                        m.add("Gifts", new JsonArray());
                        m.addProperty("IsExpired", false);
                        return m;
                    });
                    JsonObject gd = g.deepCopy();
                    gd.addProperty("CDKey", "GIFT-" + id + "-" + userByToken(token));
                    gd.addProperty("Count", g.get("Stock").getAsInt() - takenCount(giftsTaken, id));
                    gd.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 7 * 86400);
                    gd.addProperty("Limit", 1);
                    gd.addProperty("Instruction", "Redeem in the game's shop.");
                    mg.getAsJsonArray("Gifts").add(gd);
                }
            }
            return ok(page(new ArrayList<>(games.values()), intAt(seg, 4), intAt(seg, 5)));
        }
        if (path.startsWith("v3/gift/receive/")) {
            MockResponse r = take(giftsTaken, "gifts", token, Integer.parseInt(seg.get(3)));
            if (!new String(r.body, StandardCharsets.UTF_8).contains("\"Code\":\"0\"")) return r;
            // the taken gift with its code, one per gift and user
            JsonObject gd = byId("gifts", Integer.parseInt(seg.get(3))).deepCopy();
            gd.addProperty("CDKey", "GIFT-" + seg.get(3) + "-" + userByToken(token));
            return ok(gd);
        }
        if (path.equals("v3/home/banner/resource")) {
            // a floor's banners (MultipleSpData: Banners), paged by start/limit: a floor the seed's
            // "floors" name by its model id (a parent module tab's FeedId) has its own, naming games
            // (a picture the seed names none of: the game's feature picture); the seeded
            // multi-picture floor (ModelType 28) that modelId names has its Banners; any other the
            // seed's banners
            List<JsonObject> banners = new ArrayList<>();
            String model = query.getOrDefault("modelId", "");
            if (seed.has("floors") && seed.getAsJsonObject("floors").has(model)) {
                for (JsonElement e : seed.getAsJsonObject("floors").getAsJsonArray(model)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if (!o.has("Url")) o.addProperty("Url", baseUrl() + "icon/" + o.get("PkgName").getAsString() + ".feature.png");
                    withGame(o, token);
                    banners.add(o);
                }
            }
            for (Map.Entry<String, JsonElement> c : seed.getAsJsonObject("collections").entrySet()) {
                for (JsonElement e : c.getValue().getAsJsonArray()) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.get("ModelType").getAsInt() != 28 || !f.get("ID").getAsString().equals(model)) continue;
                    for (JsonElement b : f.getAsJsonArray("Banners")) {
                        JsonObject o = b.getAsJsonObject().deepCopy();
                        withGame(o, token);
                        banners.add(o);
                    }
                }
            }
            if (banners.isEmpty()) for (JsonObject b : all("banners")) {
                JsonObject o = new JsonObject();
                o.add("ID", b.get("ID"));
                o.add("Name", b.get("Title"));
                o.add("MainTitle", b.get("Title"));
                o.addProperty("Subtitle", "");
                o.addProperty("Url", baseUrl() + b.get("ImgUrl").getAsString());
                banners.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("Banners", page(banners, Integer.parseInt(query.getOrDefault("start", "0")),
                    Integer.parseInt(query.getOrDefault("limit", "20"))));
            return ok(r);
        }
        if (path.startsWith("v4/home/resource/")) {
            // a content collection's floors (HomeResponse: Resource = Home floors), chosen by the
            // collectionId header: the seed's "collections" (menu floors, ModelType 8, whose tabs
            // name other collections by FeedId; banner floors, ModelType 1, from "banners" unless
            // the floor lists its own; floors whose banners name games), paged by start/limit; any other collection: the
            // home/discover floors below
            String id = query.getOrDefault("collectionId", "");
            if (seed.has("collections") && seed.getAsJsonObject("collections").has(id)) {
                List<JsonObject> floors = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonObject("collections").getAsJsonArray(id)) {
                    JsonObject f = e.getAsJsonObject().deepCopy();
                    if (f.get("ModelType").getAsInt() == 1 && !f.has("Banners")) {
                        JsonArray banners = new JsonArray();
                        for (JsonObject b : all("banners")) {
                            JsonObject o = new JsonObject();
                            o.add("ID", b.get("ID"));
                            o.add("Name", b.get("Title"));
                            o.add("Url", b.get("ImgUrl"));
                            o.add("PkgName", b.get("PkgName"));
                            banners.add(o);
                        }
                        f.add("Banners", banners);
                    }
                    if (f.has("Banners")) for (JsonElement b : f.getAsJsonArray("Banners")) withGame(b.getAsJsonObject(), token);
                    floors.add(f);
                }
                JsonObject r = new JsonObject();
                r.add("Resource", page(floors, intAt(seg, 3), intAt(seg, 4)));
                return ok(r);
            }
            // the home/discover floors as the clients read them (HomeResponse: Resource of Home):
            // a big-picture banner floor (ModelType 1), then a game-list floor per game
            // (ModelType 11, the game in AppInfo, a tap opens its detail); paged by start/limit over the floors
            List<JsonObject> floors = new ArrayList<>();
            JsonObject top = new JsonObject();
            top.addProperty("ID", 1);
            top.addProperty("ModelType", 1);
            top.addProperty("Name", "Banners");
            JsonArray banners = new JsonArray();
            for (JsonObject b : all("banners")) {
                JsonObject d = new JsonObject();
                d.add("ID", b.get("ID"));
                d.add("Name", b.get("Title"));
                d.addProperty("Url", baseUrl() + b.get("ImgUrl").getAsString());
                d.add("JumpType", b.get("JumpType"));
                d.addProperty("ReportId", "");
                JsonObject g = gameByPkg(b.get("PkgName").getAsString());
                if (g != null) d.add("AppInfo", gameDetails(g, token));
                banners.add(d);
            }
            top.add("Banners", banners);
            floors.add(top);
            for (JsonObject g : all("games")) {
                JsonObject f = new JsonObject();
                f.addProperty("ID", 1000 + g.get("ID").getAsInt());
                f.addProperty("ModelType", 11);
                f.add("Name", g.get("AppName"));
                f.addProperty("MoreTitle", "More");
                JsonObject b = new JsonObject();
                b.add("ID", g.get("ID"));
                b.add("Name", g.get("AppName"));
                b.addProperty("Url", "");
                b.addProperty("JumpType", 3);
                b.addProperty("ReportId", "");
                b.add("AppInfo", gameDetails(g, token));
                JsonArray one = new JsonArray();
                one.add(b);
                f.add("Banners", one);
                floors.add(f);
            }
            JsonObject r = new JsonObject();
            r.add("Resource", page(floors, intAt(seg, 3), intAt(seg, 4)));
            return ok(r);
        }
        if (path.equals("v4/home/collection")) {
            JsonObject r = new JsonObject();
            r.add("Collections", seed.getAsJsonArray("pageThemes"));
            return ok(r);
        }
        if (path.equals("tencent/recommend")) {
            // the vendor's recommendation service (TencentRecommendClient): no envelope
            JsonArray list = new JsonArray();
            for (JsonObject g : all("games")) {
                JsonObject t = new JsonObject();
                t.add("appName", g.get("AppName"));
                t.add("pkgName", g.get("PkgName"));
                t.addProperty("iconUrl", "");
                t.add("category", g.getAsJsonArray("Tags").get(0));
                t.addProperty("rc", "rc-" + g.get("ID").getAsString());
                list.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("recommendAppList", list);
            MockResponse r = new MockResponse();
            r.body = o.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }
        if (path.startsWith("v3/user/profile/")) {
            // another user's social profile (SocialUserProfile): counts from the kept state
            JsonObject u = user(seg.get(3));
            if (u == null) return notFound();
            int postCount = 0, likeCount = 0;
            for (JsonObject p : all("posts")) {
                if (!p.get("UnionID").getAsString().equals(seg.get(3))) continue;
                postCount++;
                likeCount += p.get("LikeCount").getAsInt();
            }
            JsonObject d = new JsonObject();
            d.addProperty("UnionId", seg.get(3));
            d.add("NickName", u.get("NickName"));
            d.add("HeadImg", u.get("HeadImg"));
            d.addProperty("Description", u.has("Description") ? u.get("Description").getAsString() : "");
            d.add("FollowNum", u.get("FollowCount"));
            d.add("FansNum", u.get("FansCount"));
            d.addProperty("LikeNum", likeCount);
            d.addProperty("PostNum", postCount);
            d.addProperty("IsFollow", token != null && set(userFollows, token).contains(seg.get(3)));
            JsonObject tag = new JsonObject();
            tag.addProperty("ID", 0);
            tag.addProperty("Name", "");
            d.add("Tag", tag);
            return ok(d);
        }
        if (path.equals("v3/user/profile") || path.equals("v2/user/profile")) {
            String unionId = token == null ? null : userByToken(token);
            if (unionId == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            return ok(user(unionId));
        }
        if (path.equals("v3/login/third")) {
            // the account module's sign-in code (AuthToken), once: its account's user (UnionID =
            // SharkID), from the seed or made here for the account
            String code = str(body, "AuthToken");
            hosts.AccountApiServer accounts = hosts.AccountApiServer.running();
            String sharkId = accounts == null || code == null ? null : accounts.sharkIdForAuthCode(code);
            if (sharkId == null || !codesUsed.add(code)) return envelope("3001", "code invalid", JsonNull.INSTANCE);
            JsonObject u = null;
            for (JsonObject s : all("users")) if (s.get("UnionID").getAsString().equals(sharkId)) u = s;
            if (u == null) {
                u = new JsonObject();
                u.addProperty("UnionID", sharkId);
                u.addProperty("NickName", accounts.userBySharkId(sharkId).nickname);
                u.addProperty("HeadImg", "");
                u.addProperty("Token", "token-" + sharkId);
                seed.getAsJsonArray("users").add(u);
            }
            u = u.deepCopy();
            u.addProperty("AccessToken", u.get("Token").getAsString());
            return ok(u);
        }
        // game details by package last: "v3/game/{pkgname}" and "v2/game/detail"
        if ((n == 3 && seg.get(0).equals("v3") && seg.get(1).equals("game")) || path.equals("v2/game/detail")) {
            String pkg = n == 3 ? seg.get(2) : str(body, "PkgName");
            JsonObject g = gameByPkg(pkg);
            return g == null ? notFound() : ok(gameDetails(g, token));
        }
        // download reports and the check that reads them
        if (path.equals("v3/game/download/report")) {
            if (token != null) set(downloads, token).add(str(body, "DownloadPkgName"));
            return ok(JsonNull.INSTANCE);
        }
        if (path.equals("v3/user/cancellation_path")) {
            // the account-cancellation page (CancelServiceResponse: Start, Url), signed in only
            if (token == null || userByToken(token) == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            return ok(seed.getAsJsonObject("cancellation"));
        }
        if (path.equals("v3/config/batestatus")) {
            // the device's beta-test status (BetaTest): 1 not joined (the default), 2 joined
            JsonObject d = new JsonObject();
            d.addProperty("BateStatus", betaStatus.getOrDefault(query.getOrDefault("device", ""), 1));
            return ok(d);
        }
        if (path.startsWith("v3/config/updatebatestatus/")) {
            int status = intAt(seg, 3);
            if (status != 1 && status != 2) return envelope("400", "bad status", JsonNull.INSTANCE);
            betaStatus.put(query.getOrDefault("device", ""), status);
            return ok(JsonNull.INSTANCE);
        }
        if (path.equals("v3/game/user/download")) {
            // the user's downloaded games (GameInstalledHistory: Games of GameLitter), as reported
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            JsonArray games = new JsonArray();
            for (String pkg : set(downloads, token)) {
                JsonObject g = gameByPkg(pkg);
                if (g == null) continue;
                JsonObject d = new JsonObject();
                d.add("Id", g.get("ID"));
                d.add("PkgName", g.get("PkgName"));
                d.add("AppName", g.get("AppName"));
                d.addProperty("AppIcon", baseUrl() + "icon/" + pkg + ".png");
                d.add("Title", g.get("Title"));
                games.add(d);
            }
            JsonObject r = new JsonObject();
            r.add("Games", games);
            return ok(r);
        }
        if (path.startsWith("v3/game/user/is_download/")) {
            String pkg = seg.get(4);
            boolean anyone = false;
            for (Set<String> d : downloads.values()) anyone |= d.contains(pkg);
            JsonObject st = new JsonObject();
            st.addProperty("UserDownloadStatus", token != null && set(downloads, token).contains(pkg));
            st.addProperty("DeviceDownloadStatus", anyone);
            return ok(st);
        }
        // campaign bulletins: the campaign over its game's details, with the comments kept so far
        // ---- a game's post floor (rankId: the game's ID): its posts, most liked first, and the game;
        // a video floor (floorPageType 12 or 13) its video posts only
        if (path.equals("v3/post/rank/list")) {
            JsonObject g = byId("games", Integer.parseInt(query.getOrDefault("rankId", "0")));
            boolean videos = query.getOrDefault("floorPageType", "").matches("1[23]");
            List<JsonObject> list = new ArrayList<>();
            if (g != null) {
                for (JsonObject p : all("posts")) {
                    if (!p.get("PkgName").getAsString().equals(g.get("PkgName").getAsString())) continue;
                    if (videos && !p.has("Video")) continue;
                    JsonObject d = post(p, token);
                    d.add("GameInfo", d.getAsJsonArray("GameInfo").get(0));
                    list.add(d);
                }
            }
            list.sort((a, b) -> b.get("LikeCount").getAsInt() - a.get("LikeCount").getAsInt());
            JsonObject r = new JsonObject();
            r.add("Posts", page(list, Integer.parseInt(query.getOrDefault("start", "0")),
                    Integer.parseInt(query.getOrDefault("limit", "0"))));
            if (g != null) {
                JsonObject pg = new JsonObject();
                pg.add("FollowCount", subInfo(g).get("FollowCount"));
                pg.add("ForumPostCount", subInfo(g).get("PostNum"));
                pg.add("GameInfo", gameDetails(g, token));
                r.add("PostGame", pg);
            }
            return ok(r);
        }
        // ---- lottery: the signed-in user's winning records (seed draws), paged by start/limit
        if (path.equals("v3/draw/info")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : all("draws")) {
                if (d.get("UnionID").getAsString().equals(userByToken(token))) list.add(d);
            }
            return ok(page(list, Integer.parseInt(query.getOrDefault("start", "0")),
                    Integer.parseInt(query.getOrDefault("limit", "0"))));
        }
        if (path.equals("v4/act/list")) {
            // the welfare campaigns (CampaignList): the seed's campaigns, FeedType their ActType
            JsonArray list = new JsonArray();
            for (JsonObject a : all("campaigns")) {
                JsonObject c = new JsonObject();
                c.add("Title", a.get("Title"));
                c.add("FeedID", a.get("ID"));
                c.add("FeedType", a.get("ActType"));
                c.addProperty("BigBg", baseUrl() + "icon/campaign" + a.get("ID") + ".png");
                c.add("MidBg", c.get("BigBg"));
                c.add("ExpiredEnd", a.get("ExpiredEnd"));
                c.addProperty("Rank", list.size() + 1);
                c.addProperty("FeedURL", a.has("FeedURL") ? a.get("FeedURL").getAsString() : "");
                list.add(c);
            }
            JsonObject r = new JsonObject();
            r.add("Loop", new JsonArray());
            r.add("List", list);
            return ok(r);
        }
        if (path.startsWith("v3/act/") && n == 3) {
            JsonObject a = byId("campaigns", Integer.parseInt(seg.get(2)));
            if (a == null) return notFound();
            JsonObject g = gameByPkg(a.get("PkgName").getAsString());
            JsonObject d = g == null ? new JsonObject() : gameDetails(g, token);
            for (Map.Entry<String, JsonElement> e : a.entrySet()) d.add(e.getKey(), e.getValue());
            d.add("AppID", g == null ? a.get("ID") : g.get("ID"));
            d.addProperty("DownlaodSource", 0);
            for (String k : new String[]{"BigBg", "MidBg", "JumpPkgName", "DeepLinkPkgName", "DeepLink", "DeepLinkTitle"}) {
                if (!d.has(k)) d.addProperty(k, "");
            }
            // the bulletin's comments (CommentType 2 on its ActId), as v3/comment/list pages them
            List<JsonObject> first = comments(2, a.get("ID").getAsInt(), null, body, token);
            d.add("Comments", page(first, 0, 10));
            d.addProperty("CommentNum", first.size());
            d.addProperty("JumpType", 0);
            d.addProperty("ResourceID", 0);
            return ok(d);
        }
        if (path.equals("v3/action/app/fail/report") || path.equals("v3/game/invalid_url")) {
            failReports.add(body.getAsJsonObject());
            return ok(JsonNull.INSTANCE);
        }
        // game reviews: the seed's and those written, in the order SortType names (comments()); likes
        // kept per user
        if (path.startsWith("v3/comment/list/")) {
            // a game's reviews (CommentType 1, by pkgname) or a bulletin's comments (2, by TypeID)
            String pkg = str(body, "pkgname");
            int type = str(body, "CommentType") == null ? 1 : Integer.parseInt(str(body, "CommentType"));
            int typeId = str(body, "TypeID") == null ? 0 : Integer.parseInt(str(body, "TypeID"));
            JsonObject r = new JsonObject();
            r.add("Comments", page(comments(type, typeId, pkg, body, token), intAt(seg, 3), intAt(seg, 4)));
            return ok(r);
        }
        if (path.startsWith("v3/comment/like/")) {
            if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            int id = Integer.parseInt(seg.get(3));
            Set<String> likes = reviewLikes.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if ("1".equals(seg.get(4))) likes.add(token); else likes.remove(token);
            return ok(JsonNull.INSTANCE);
        }
        if (path.equals("v3/comment/checkban")) {
            JsonObject b = new JsonObject();
            b.addProperty("IsBanned", false);
            return ok(b);
        }
        if (path.equals("v3/comment/add")) {
            if (userByToken(token) == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
            JsonObject r = new JsonObject();
            r.addProperty("Id", 5000 + reviews.size());
            r.addProperty("PkgName", str(body, "PkgName"));
            r.add("CommentType", body.getAsJsonObject().get("CommentType"));
            r.add("TypeID", body.getAsJsonObject().get("TypeID"));
            r.addProperty("UnionId", userByToken(token));
            r.add("Score", body.getAsJsonObject().get("Score"));
            r.addProperty("Content", str(body, "Content"));
            r.addProperty("CreatedAt", System.currentTimeMillis() / 1000);
            // its pictures come as Base64 text: kept in the COS stand-in, listed by their URLs
            JsonArray urls = new JsonArray();
            for (JsonElement picture : body.getAsJsonObject().getAsJsonArray("ImgUrls")) {
                String object = "comment-1000/" + r.get("Id").getAsInt() + "-" + urls.size();
                cosObjects.put(object, java.util.Base64.getMimeDecoder().decode(picture.getAsString()));
                urls.add(baseUrl() + "cos/" + object);
            }
            r.add("ImgUrls", urls);
            reviews.add(r);
            return ok(review(r, token));
        }
        return envelope("404", "no such endpoint: " + path, JsonNull.INSTANCE);
    }

    /** Whether a review or comment is listed under [type] 2 (a bulletin's, by its ActId) or 1 (a game's, by package). */
    private static boolean listed(JsonObject r, int type, int typeId, String pkg) {
        int own = r.has("CommentType") ? r.get("CommentType").getAsInt() : 1;
        if (own != type) return false;
        return type == 2 ? r.get("TypeID").getAsInt() == typeId : r.get("PkgName").getAsString().equals(pkg);
    }

    /**
     * A collection's banner (or a parent module tab's banners, SonBanners) naming a game by PkgName: with the game (AppInfo)
     * and its small picture (VerticalUrl, a small-picture floor's) the game's feature picture; a picture the seed names
     * (Url, icon/...) served here.
     */
    private void withGame(JsonObject banner, String token) {
        if (str(banner, "Url") != null && str(banner, "Url").startsWith("icon/")) banner.addProperty("Url", baseUrl() + str(banner, "Url"));
        JsonObject g = banner.has("PkgName") ? gameByPkg(banner.get("PkgName").getAsString()) : null;
        if (g != null) {
            banner.add("AppInfo", gameDetails(g, token));
            if (!banner.has("VerticalUrl")) banner.addProperty("VerticalUrl", baseUrl() + "icon/" + g.get("PkgName").getAsString() + ".feature.png");
            // a tap opens the game's detail (jump type 3, whose report id the app reads non-null)
            if (!banner.has("JumpType")) banner.addProperty("JumpType", 3);
            if (!banner.has("ReportId")) banner.addProperty("ReportId", "");
        }
        if (banner.has("SonBanners")) for (JsonElement b : banner.getAsJsonArray("SonBanners")) withGame(b.getAsJsonObject(), token);
    }

    /**
     * The comments listed with a game (CommentType 1, by pkg) or a bulletin (2, by typeId): those
     * written, newest first, then the seed's; earliest first (by Id) for SortType 4, highest score
     * first for 3 (a game's "Rating"), most liked first for 1 ("Best").
     */
    private List<JsonObject> comments(int type, int typeId, String pkg, JsonElement body, String token) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            if (listed(reviews.get(i), type, typeId, pkg)) list.add(review(reviews.get(i), token));
        }
        if (seed.has("reviews")) {
            for (JsonObject r : all("reviews")) if (listed(r, type, typeId, pkg)) list.add(review(r, token));
        }
        String sort = str(body, "SortType");
        if ("4".equals(sort)) list.sort(java.util.Comparator.comparingInt(c -> c.get("Id").getAsInt()));
        if ("3".equals(sort)) list.sort(java.util.Comparator.comparingInt(c -> -c.get("Score").getAsInt()));
        if ("1".equals(sort)) list.sort(java.util.Comparator.comparingInt(c -> -c.get("LikeNum").getAsInt()));
        return list;
    }

    /** A game review as the clients read it (CommentList). */
    private JsonObject review(JsonObject r, String token) {
        JsonObject d = r.deepCopy();
        Set<String> likes = reviewLikes.getOrDefault(r.get("Id").getAsInt(), new LinkedHashSet<>());
        d.add("UserInfo", postUser(r.get("UnionId").getAsString()));
        d.addProperty("LikeNum", (r.has("LikeNum") ? r.get("LikeNum").getAsInt() : 0) + likes.size());
        d.addProperty("LikeStatus", token != null && likes.contains(token));
        // its floor: its place among the comments listed with it (the seed's, then those written), from 1
        int type = r.has("CommentType") ? r.get("CommentType").getAsInt() : 1;
        List<JsonObject> all = seed.has("reviews") ? all("reviews") : new ArrayList<>();
        all.addAll(reviews);
        int position = 0;
        for (JsonObject o : all) {
            if (listed(o, type, type == 2 ? r.get("TypeID").getAsInt() : 0, type == 2 ? null : r.get("PkgName").getAsString())) position++;
            if (o == r) break;
        }
        d.addProperty("Position", position);
        d.addProperty("ReplyNum", 0);
        return d;
    }

    // ---- answers built from the seed and the kept state

    private List<JsonObject> searchGames(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return found;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (JsonObject g : all("games")) {
            boolean hit = g.get("AppName").getAsString().toLowerCase(Locale.ROOT).contains(k)
                    || g.get("Title").getAsString().toLowerCase(Locale.ROOT).contains(k);
            for (JsonElement tag : g.getAsJsonArray("Tags")) {
                hit |= tag.getAsString().toLowerCase(Locale.ROOT).equals(k);
            }
            if (hit) found.add(gameDetails(g, null));
        }
        return found;
    }

    /** The game as the clients read it, with download URL, size and MD5 of its APK file. */
    private JsonObject gameDetails(JsonObject g, String token) {
        JsonObject d = g.deepCopy();
        String apk = g.get("Apk").getAsString();
        d.remove("Apk");
        if (!apk.isEmpty()) {
            File f = new File(seedDir, apk);
            d.addProperty("DownloadURL", baseUrl() + "apk/" + apk);
            d.addProperty("Size", String.valueOf(f.length()));
            d.addProperty("ApkHash", md5(f));
        } else {
            d.addProperty("DownloadURL", "");
            d.addProperty("Size", "0");
        }
        d.addProperty("AppIcon", baseUrl() + "icon/" + g.get("PkgName").getAsString() + ".png");
        d.addProperty("Reservations", reservations(g));
        d.addProperty("IsSubscribe", token != null && set(subscriptions, token).contains(g.get("PkgName").getAsString()));
        d.addProperty("IsFollow", token != null && set(gameFollows, token).contains(g.get("PkgName").getAsString()));
        // the detail page's fields: id, screenshots, the game's gifts and coupons, its review count
        String pkg = g.get("PkgName").getAsString();
        d.add("Id", g.get("ID"));
        JsonArray shots = new JsonArray();
        for (int i = 1; i <= (g.has("Screenshots") ? g.get("Screenshots").getAsInt() : 0); i++) {
            shots.add(baseUrl() + "icon/" + pkg + ".shot" + i + ".png");
        }
        d.add("ImgSource", shots);
        JsonArray gifts = new JsonArray();
        for (JsonObject gift : all("gifts")) {
            if (!gift.get("PkgName").getAsString().equals(pkg)) continue;
            JsonObject gd = gift.deepCopy();
            gd.addProperty("Count", gift.get("Stock").getAsInt() - takenCount(giftsTaken, gift.get("ID").getAsInt()));
            gd.addProperty("Limit", gd.get("Count").getAsInt());
            gd.addProperty("Instruction", "");
            gifts.add(gd);
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("GiftCount", gifts.size());
        gift.addProperty("GiftLimit", gifts.size());
        gift.add("Gifts", gifts);
        d.add("Gift", gift);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : all("coupons")) if (c.get("PkgName").getAsString().equals(pkg)) coupons.add(coupon(c, token));
        d.add("Coupons", coupons);
        int reviewCount = 0;
        for (JsonObject r : reviews) if (r.get("PkgName").getAsString().equals(pkg)) reviewCount++;
        if (seed.has("reviews")) for (JsonObject r : all("reviews")) if (r.get("PkgName").getAsString().equals(pkg)) reviewCount++;
        d.addProperty("CommentNum", reviewCount);
        // a game with its own H5 intro page: the page's address on this server
        if (g.has("IntroUrl")) d.addProperty("IntroUrl", baseUrl() + g.get("IntroUrl").getAsString());
        return d;
    }

    private int reservations(JsonObject g) {
        int count = g.get("Reservations").getAsInt();
        for (Set<String> s : subscriptions.values()) {
            if (s.contains(g.get("PkgName").getAsString())) count++;
        }
        return count;
    }

    private JsonArray updates(JsonElement body) {
        JsonArray out = new JsonArray();
        if (body == null || !body.isJsonArray()) return out;
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject app = e.getAsJsonObject();
            JsonObject g = gameByPkg(str(app, "PkgName"));
            if (g == null || g.get("Apk").getAsString().isEmpty()) continue;
            int local = app.has("VersionCode") ? app.get("VersionCode").getAsInt() : 0;
            if (g.get("VersionCode").getAsInt() > local) {
                JsonObject d = gameDetails(g, null);
                JsonObject u = new JsonObject();
                for (String k : new String[]{"ID", "PkgName", "AppName", "AppIcon", "ApkHash", "Size",
                        "Provider", "Title", "UpdateContent", "VersionCode", "VersionName", "DownloadURL"}) {
                    if (d.has(k)) u.add(k, d.get(k));
                }
                u.addProperty("DownloadSource", 0);
                u.addProperty("IsForceUpdate", false);
                out.add(u);
            }
        }
        return out;
    }

    /** A seed post as the clients read it (PostDetails / PostWithUserWithGame). */
    private JsonObject post(JsonObject p, String token) {
        JsonObject d = p.deepCopy();
        int id = p.get("ID").getAsInt();
        Set<String> likes = postLikes.getOrDefault(id, new LinkedHashSet<>());
        String author = p.get("UnionID").getAsString();
        String content = p.has("Content") ? p.get("Content").getAsString() : hyperText("");
        if (p.has("Video")) {
            // a video post (ForumType 1): its video follows the text as a video paragraph (type 3)
            JsonArray doc = JsonParser.parseString(content).getAsJsonArray();
            JsonObject video = new JsonObject();
            video.addProperty("type", 3);
            video.addProperty("videoPath", baseUrl() + p.get("Video").getAsString());
            doc.add(video);
            content = doc.toString();
            d.addProperty("ForumType", 1);
        }
        d.addProperty("Id", id);
        d.addProperty("UnionId", author);
        d.addProperty("Content", content);
        d.addProperty("Abstract", content);
        d.addProperty("CreatedAt", p.has("CreatedAt") ? p.get("CreatedAt").getAsLong() : 1700000000L + id * 3600L);
        d.addProperty("LikeCount", p.get("LikeCount").getAsInt() + likes.size());
        d.addProperty("LikeStatus", token != null && likes.contains(token));
        d.addProperty("IsLike", token != null && likes.contains(token));
        d.addProperty("CommentCount", comments.getOrDefault(id, new ArrayList<>()).size());
        d.addProperty("ViewCount", 0);
        d.add("UserInfo", postUser(author));
        d.addProperty("UserFollowStatus", token != null && set(userFollows, token).contains(author));
        JsonObject g = gameByPkg(p.get("PkgName").getAsString());
        JsonArray games = new JsonArray();
        if (g != null) {
            games.add(gameDetails(g, token));
            d.add("SubInfo", subInfo(g));
        }
        d.add("GameInfo", games);
        d.addProperty("SubType", 0);
        d.addProperty("PostStatus", 0);
        // the clients show the comments-closed dialog when this is true
        d.addProperty("IsAllowComment", false);
        // and hide the comments and their bar when this is true
        d.addProperty("IsShowComment", false);
        return d;
    }

    /** A kept comment as the clients read it (PostComment), with its replies. */
    private JsonObject comment(JsonObject c, String token) {
        JsonObject d = new JsonObject();
        int id = c.get("Id").getAsInt();
        Set<String> likes = commentLikes.getOrDefault(id, new LinkedHashSet<>());
        d.addProperty("Id", id);
        d.add("Content", c.get("Content"));
        d.add("CreatedAt", c.get("CreatedAt"));
        d.add("CommentSort", c.get("CreatedAt"));
        d.addProperty("LikeStatus", token != null && likes.contains(token));
        d.addProperty("LikeCount", likes.size());
        d.add("UserInfo", postUser(c.get("UnionId").getAsString()));
        JsonArray replies = new JsonArray();
        if (c.has("Replies")) {
            for (JsonElement e : c.getAsJsonArray("Replies")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject rd = new JsonObject();
                rd.add("ID", r.get("ID"));
                rd.add("Content", r.get("Content"));
                rd.add("CreatedAt", r.get("CreatedAt"));
                rd.add("UserInfo", postUser(r.get("UnionId").getAsString()));
                String at = r.has("AtUnionId") && !r.get("AtUnionId").isJsonNull() ? r.get("AtUnionId").getAsString() : "";
                rd.add("AtUserInfo", postUser(at));
                replies.add(rd);
            }
        }
        d.addProperty("ReplyCount", replies.size());
        JsonObject info = new JsonObject();
        info.addProperty("Total", replies.size());
        info.add("Replies", replies);
        d.add("ReplyInfo", info);
        // its floor: its place among the post's comments, from 1
        d.addProperty("Position", comments.get(c.get("PostId").getAsInt()).indexOf(c) + 1);
        return d;
    }

    private JsonObject commentById(int id) {
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject c : list) if (c.get("Id").getAsInt() == id) return c;
        }
        return null;
    }

    /** A user as the forum shows them (UserInfo); an unknown id gives an empty nickname. */
    private JsonObject postUser(String unionId) {
        JsonObject d = new JsonObject();
        List<JsonObject> users = all("users");
        d.addProperty("UserId", 0);
        d.addProperty("UnionId", unionId);
        d.addProperty("NickName", "");
        d.addProperty("HeadImg", "");
        d.addProperty("Description", "");
        for (int i = 0; i < users.size(); i++) {
            JsonObject u = users.get(i);
            if (!u.get("UnionID").getAsString().equals(unionId)) continue;
            d.addProperty("UserId", i + 1);
            d.add("NickName", u.get("NickName"));
            d.add("HeadImg", u.get("HeadImg"));
        }
        return d;
    }

    /** A game's base info (GameLitter), as the forum answers carry it. */
    private JsonObject gameBase(JsonObject g) {
        JsonObject base = new JsonObject();
        for (String k : new String[]{"PkgName", "AppName", "Title"}) base.add(k, g.get(k));
        base.add("Id", g.get("ID"));
        base.addProperty("AppIcon", baseUrl() + "icon/" + g.get("PkgName").getAsString() + ".png");
        return base;
    }

    /** A post as a forum's feed lists it (ForumPostFeed): its title and its author. */
    private JsonObject postFeed(JsonObject p) {
        JsonObject f = new JsonObject();
        f.add("Id", p.get("ID"));
        f.add("PostId", p.get("ID"));
        f.add("Tag", p.get("Tag"));
        f.add("PostTitle", p.get("Title"));
        JsonObject u = postUser(p.get("UnionID").getAsString());
        f.add("UnionId", u.get("UnionId"));
        f.add("NickName", u.get("NickName"));
        f.add("HeadImg", u.get("HeadImg"));
        f.add("Description", u.get("Description"));
        return f;
    }

    /** A game's forum circle (SubInfo): its follows and posts from the kept state. */
    private JsonObject subInfo(JsonObject g) {
        String pkg = g.get("PkgName").getAsString();
        int follows = 0;
        for (Set<String> s : gameFollows.values()) if (s.contains(pkg)) follows++;
        int posts = 0;
        for (JsonObject p : all("posts")) if (p.get("PkgName").getAsString().equals(pkg)) posts++;
        JsonObject d = new JsonObject();
        d.add("ID", g.get("ID"));
        d.add("Title", g.get("AppName"));
        d.addProperty("IconUrl", baseUrl() + "icon/" + pkg + ".png");
        d.add("Desc", g.get("Title"));
        d.addProperty("FollowCount", follows);
        d.addProperty("PostNum", posts);
        d.addProperty("ViewNum", 0);
        d.addProperty("IsGameSub", true);
        return d;
    }

    /** Plain text as the clients' rich-text JSON: one text paragraph. */
    private String hyperText(String text) {
        JsonObject t = new JsonObject();
        t.add("styleType", new JsonArray());
        t.addProperty("textStr", text);
        JsonArray input = new JsonArray();
        input.add(t);
        JsonObject para = new JsonObject();
        para.addProperty("type", 1);
        para.add("inputStr", input);
        JsonArray doc = new JsonArray();
        doc.add(para);
        return doc.toString();
    }

    private JsonObject coupon(JsonObject c, String token) {
        JsonObject d = c.deepCopy();
        int id = c.get("ID").getAsInt();
        d.addProperty("Stock", c.get("Stock").getAsInt() - takenCount(couponsTaken, id));
        d.addProperty("IsReceive", token != null && set(couponsTaken, token).contains(id));
        // in the client's Coupon fields; the rows show CouponDiscount in fen (divided by 100)
        d.add("CouponTitle", c.get("Title"));
        d.add("CouponAmount", c.get("Amount"));
        d.addProperty("CouponDiscount", c.get("Amount").getAsInt() * 100);
        d.addProperty("CouponDesc", "Orders from " + c.get("Threshold").getAsInt());
        d.add("CouponCount", d.get("Stock"));
        d.add("CouponTotalCount", c.get("Stock"));
        // the games it applies to (the client's AppIDs, a list it holds non-null): its game's ID
        JsonArray apps = new JsonArray();
        apps.add(gameByPkg(c.get("PkgName").getAsString()).get("ID").getAsString());
        d.add("AppIDs", apps);
        return d;
    }

    /**
     * The signed-in user's messages of one category, newest first: 1 the seed's notices for the
     * user, 2 other users' comments on the user's posts (type 1), 3 other users' likes on them
     * (type 3). A message is unread (status 1) until a read call names its id.
     */
    private List<JsonObject> messages(String token, int category) {
        String me = userByToken(token);
        Set<Integer> read = messagesRead.getOrDefault(token, new LinkedHashSet<>());
        List<JsonObject> list = new ArrayList<>();
        if (category == 1 && seed.has("notices")) {
            for (JsonObject s : all("notices")) {
                if (!s.get("UnionID").getAsString().equals(me)) continue;
                list.add(message(s.get("Id").getAsInt(), s.get("MessageType").getAsInt(), s.get("ToId").getAsString(),
                        s.get("Content").getAsString(), "", 0, "", read));
            }
        }
        for (JsonObject p : all("posts")) {
            if (category == 1 || !p.get("UnionID").getAsString().equals(me)) continue;
            int postId = p.get("ID").getAsInt();
            String title = p.has("Title") ? p.get("Title").getAsString() : "";
            if (category == 2) {
                for (JsonObject c : comments.getOrDefault(postId, new ArrayList<>())) {
                    String from = c.get("UnionId").getAsString();
                    if (from.equals(me)) continue;
                    list.add(message(c.get("Id").getAsInt(), 1, String.valueOf(postId),
                            c.get("Content").getAsString(), title, c.get("Id").getAsInt(), from, read));
                }
            } else {
                Set<String> likers = new LinkedHashSet<>(postLikes.getOrDefault(postId, new LinkedHashSet<>()));
                likers.remove(token);
                for (String t : likers) {
                    int id = messageIds.computeIfAbsent("like:" + postId + ":" + t, k -> nextId++);
                    JsonObject m = message(id, 3, String.valueOf(postId), "", title, postId, userByToken(t), read);
                    // how many people liked the post ("N people liked your post")
                    m.getAsJsonObject("Content").addProperty("LikeCount", likers.size());
                    list.add(m);
                }
            }
        }
        java.util.Collections.reverse(list);
        return list;
    }

    private JsonObject message(int id, int type, String toId, String content, String toContent, int typeId,
                               String from, Set<Integer> read) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", id);
        m.addProperty("MessageType", type);
        m.addProperty("ToId", toId);
        m.addProperty("MessageStatus", read.contains(id) ? 2 : 1);
        m.addProperty("From", 0);
        JsonObject c = new JsonObject();
        c.addProperty("TypeID", typeId);
        c.addProperty("Content", content);
        c.addProperty("ToContent", toContent);
        c.addProperty("LikeCount", 0);
        JsonArray users = new JsonArray();
        JsonObject u = postUser(from);
        users.add(u);
        c.add("UserInfoList", users);
        m.add("Content", c);
        m.add("UserInfo", u);
        m.addProperty("CreatedAt", System.currentTimeMillis() / 1000);
        return m;
    }

    private JsonObject user(String unionId) {
        for (JsonObject u : all("users")) {
            if (u.get("UnionID").getAsString().equals(unionId)) {
                JsonObject d = u.deepCopy();
                d.remove("Token");
                int fans = 0;
                for (Set<String> s : userFollows.values()) if (s.contains(unionId)) fans++;
                d.addProperty("FansCount", fans);
                d.addProperty("FollowCount", set(userFollows, u.get("Token").getAsString()).size());
                return d;
            }
        }
        return null;
    }

    private MockResponse take(Map<String, Set<Integer>> taken, String kind, String token, int id) {
        if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
        JsonObject item = byId(kind, id);
        if (item == null) return notFound();
        if (set(taken, token).contains(id)) return envelope("2001", "already received", JsonNull.INSTANCE);
        if (takenCount(taken, id) >= item.get("Stock").getAsInt()) {
            return envelope("2002", "none left", JsonNull.INSTANCE);
        }
        set(taken, token).add(id);
        return ok(item);
    }

    private MockResponse toggle(Map<String, Set<String>> state, String token, String key, boolean on) {
        if (token == null) return envelope("108", "token invalid", JsonNull.INSTANCE);
        if (on) set(state, token).add(key); else set(state, token).remove(key);
        return ok(JsonNull.INSTANCE);
    }

    /** A game's icon: a plain 48x48 square in a colour made from its package name. */
    private MockResponse icon(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        MockResponse r = new MockResponse();
        r.type = "image/png";
        r.body = out.toByteArray();
        return r;
    }

    /** A seed post's video (video/NAME): a few bytes of MP4 type; the phone's player gives its length. */
    private MockResponse video(String name) {
        MockResponse r = new MockResponse();
        r.type = "video/mp4";
        r.body = name.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    /** COS stand-in storage: PUT cos/<bucket>/<key> keeps the file, GET answers it. */
    private MockResponse cos(String method, String object, HttpExchange request) throws IOException {
        MockResponse r = new MockResponse();
        if ("PUT".equals(method)) {
            cosObjects.put(object, readAll(request));
            r.type = "text/plain";
            return r;
        }
        // A GET is answered with the whole stored object whatever Range header it carries, unlike
        // COS, which answers a GetObject that asks for a byte range with just that range.
        byte[] data = cosObjects.get(object);
        if (data == null) {
            r.code = 404;
            return r;
        }
        r.type = "application/octet-stream";
        r.body = data;
        return r;
    }

    private MockResponse apk(String name, HttpExchange request) {
        File f = new File(seedDir, name);
        MockResponse r = new MockResponse();
        if (name.contains("..") || !f.isFile()) {
            r.code = 404;
            return r;
        }
        try {
            r.type = "application/vnd.android.package-archive";
            r.body = Files.readAllBytes(f.toPath());
            // Answers byte ranges as a file server does ("bytes=from-[to]" -> 206 with Content-Range).
            request.getResponseHeaders().set("Accept-Ranges", "bytes");
            String range = request.getRequestHeaders().getFirst("Range");
            // A suffix range (bytes=-N), a list of ranges or any other form fails this pattern, so
            // the whole file goes back with 200; HTTP lets a server ignore Range, but a file
            // server honouring a suffix range would send only the file's last N bytes with 206.
            if (range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] ft = range.substring(6).split("-", -1);
                long from = Long.parseLong(ft[0]);
                long to = ft[1].isEmpty() ? r.body.length - 1 : Math.min(Long.parseLong(ft[1]), r.body.length - 1);
                if (from >= r.body.length || to < from) {
                    r.code = 416;
                    r.range = "bytes */" + r.body.length;
                    r.body = new byte[0];
                } else {
                    r.code = 206;
                    r.range = "bytes " + from + "-" + to + "/" + r.body.length;
                    r.body = Arrays.copyOfRange(r.body, (int) from, (int) to + 1);
                }
            }
        } catch (IOException e) {
            r.code = 500;
        }
        return r;
    }

    // ---- small helpers

    private JsonArray page(List<JsonObject> list, int start, int limit) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(start, 0); i < list.size() && (limit <= 0 || i < start + limit); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private List<JsonObject> all(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(kind)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject byId(String kind, int id) {
        for (JsonObject o : all(kind)) if (o.get("ID").getAsInt() == id) return o;
        return null;
    }

    /** The seed games' tags, each once, in the order first seen. */
    private List<String> gameTags() {
        List<String> names = new ArrayList<>();
        for (JsonObject g : all("games")) {
            for (JsonElement t : g.getAsJsonArray("Tags")) if (!names.contains(t.getAsString())) names.add(t.getAsString());
        }
        return names;
    }

    private JsonObject gameById(int id) {
        return byId("games", id);
    }

    private JsonObject gameByPkg(String pkg) {
        for (JsonObject g : all("games")) if (g.get("PkgName").getAsString().equals(pkg)) return g;
        // the game center's own package: found for updates, never listed among the games
        if (seed.has("ownApps")) {
            for (JsonObject g : all("ownApps")) if (g.get("PkgName").getAsString().equals(pkg)) return g;
        }
        return null;
    }

    private JsonObject postById(int id) {
        return byId("posts", id);
    }

    /** Whether the signed-in user (by token) wrote the item: its author is under the given field. */
    private boolean ownedBy(JsonObject item, String field, String token) {
        return token != null && item.get(field).getAsString().equals(userByToken(token));
    }

    private String userByToken(String token) {
        for (JsonObject u : all("users")) {
            if (u.get("Token").getAsString().equals(token)) return u.get("UnionID").getAsString();
        }
        return null;
    }

    private String tokenOf(String unionId) {
        for (JsonObject u : all("users")) {
            if (u.get("UnionID").getAsString().equals(unionId)) return u.get("Token").getAsString();
        }
        return "";
    }

    private static <T> Set<T> set(Map<String, Set<T>> map, String token) {
        return map.computeIfAbsent(token, k -> new LinkedHashSet<>());
    }

    private static int takenCount(Map<String, Set<Integer>> taken, int id) {
        int count = 0;
        for (Set<Integer> s : taken.values()) if (s.contains(id)) count++;
        return count;
    }

    private static int intAt(List<String> seg, int i) {
        return i >= 0 && i < seg.size() ? Integer.parseInt(seg.get(i)) : 0;
    }

    private static String str(JsonElement body, String key) {
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has(key)) return null;
        JsonElement e = body.getAsJsonObject().get(key);
        return e.isJsonNull() ? null : e.getAsString();
    }

    private static String md5(File f) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return String.format("%032x", new BigInteger(1, md.digest(Files.readAllBytes(f.toPath()))));
        } catch (Exception e) {
            return "";
        }
    }

    private MockResponse ok(Object data) {
        return envelope("0", "ok", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
    }

    private MockResponse notFound() {
        return envelope("404", "not found", JsonNull.INSTANCE);
    }

    private MockResponse envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        o.add("Data", data);
        MockResponse r = new MockResponse();
        r.body = o.toString().getBytes(StandardCharsets.UTF_8);
        return r;
    }
}

// Stand-in for the AI translator's backend (its own sign-in, licence and billing service): a small
// HTTP server on this machine (127.0.0.1, a free port), whose address it puts in the setting
// ApiClient reads (ai.api.base_url). Form-encoded requests as ApiService sends them; JSON replies
// {errorCode, message, data}; the last form each path received is kept (lastForm).
//
// Sign-in: send_code puts a six-digit code in the account's inbox (codeInbox, what the user reads);
// register needs that code and keeps the password as sent (its SHA-1 hex); login answers a token
// and the user info, a wrong password 1002, an unknown account 1001, a wrong code 1003. user/info
// answers the signed-in user (Authorization-free: by uid). third_login signs in by open id (a new
// open id gets a new user with no phone). change_phone, bind_phone and change_email check the code
// sent to the new phone or email and keep it on the user last signed in (requests carry no token).
// Licence server: app/authorize, license/activate, license/query and license/switch always refuse
// (errorCode 2001, "license refused"); license/devices lists the devices these requests and the
// orders named (device id or MAC, with name, bid and pid where given), all unlicensed (endTime 0).
// Billing: charges lists four plans and the same four discounted, free_trial/trial_eligible answer
// the trial plan (chargeId 0, 7 days; trial_activate refuses it like the licence server), pay_data
// answers a new order id without WeChat pay data (so no payment can be made), and every order stays
// unpaid (status 0) unless a test itself calls markPaid.
// App settings: app/settings answers the privacy policy's, user agreement's and activation
// agreement's URL per language code (en, zh), pages it serves itself (privacy/<lang>.html,
// agreement/<lang>.html, activation/<lang>.html).
// Avatars: user/upload_avatar keeps the picture sent and answers the address it serves it at
// (avatar/<n>.jpg); user/avatar keeps that address on the user last signed in, and user info answers it.
package hosts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class AiApiServer {
    public static final int USER_NOT_EXIST = 1001;
    public static final int PASSWORD_ERROR = 1002;
    public static final int VCODE_ERROR = 1003;
    public static final int LICENSE_REFUSED = 2001;

    private static AiApiServer running;

    /** Codes sent to each account (phone or email), the last one first readable; in the order sent, the latest last. */
    public final Map<String, String> codeInbox = new LinkedHashMap<>();
    /** The form each path last received. */
    public final Map<String, Map<String, String>> lastForm = new HashMap<>();
    private final Map<String, String[]> users = new HashMap<>(); // account -> {uid, passwordHash, nick, phone, email}
    private final Map<String, JsonObject> devices = new LinkedHashMap<>(); // device id or MAC -> device
    private String[] signedIn;
    private final Map<String, byte[]> avatars = new HashMap<>(); // avatar/<n>.jpg -> the picture uploaded
    private final Map<String, String> icons = new HashMap<>(); // uid -> avatar URL
    private byte[] upload; // the file part of the request being answered
    private final Set<String> paidOrders = new HashSet<>();
    private final HttpServer server;
    private final Random random = new Random();
    private int nextUid = 1;
    private int nextOrder = 1;

    private AiApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("ai.api.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server once per process (later calls give the running one). */
    public static synchronized AiApiServer start() {
        if (running == null) {
            try {
                running = new AiApiServer();
            } catch (IOException e) {
                throw new IllegalStateException("AI backend stand-in can't listen", e);
            }
        }
        return running;
    }

    /** The running server, or null. */
    public static synchronized AiApiServer running() {
        return running;
    }

    /** A test's own call: the order counts as paid from now on. */
    public synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        if (path.startsWith("avatar/")) {
            byte[] picture;
            synchronized (this) {
                picture = avatars.get(path);
            }
            exchange.sendResponseHeaders(picture == null ? 404 : 200, picture == null ? -1 : picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (picture != null) {
                    out.write(picture);
                }
            }
            return;
        }
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/");
        if (!multipart) {
            form.putAll(parse(new String(raw, StandardCharsets.UTF_8)));
        }
        JsonObject reply;
        synchronized (this) {
            lastForm.put(path, form);
            upload = multipart ? filePart(raw, type) : null;
            reply = answer(path, form);
        }
        boolean page = reply.has("html");
        byte[] body = (page ? reply.get("html").getAsString() : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.has("httpStatus") ? reply.get("httpStatus").getAsInt() : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> f) {
        String device = f.containsKey("mac") ? f.get("mac") : f.get("device_id");
        if (device != null && !device.isEmpty() && (path.startsWith("license/") || path.startsWith("pay/"))) {
            JsonObject d = devices.computeIfAbsent(device, k -> new JsonObject());
            d.addProperty("mac", device);
            // what the request names is kept; bid and pid come as action and app_id in a switch
            String[][] fields = {{"deviceName", "device_name"}, {"bid", "bid"}, {"bid", "action"}, {"pid", "pid"}, {"pid", "app_id"}};
            for (String[] k : fields) {
                if (f.containsKey(k[1]) || !d.has(k[0])) {
                    d.addProperty(k[0], f.getOrDefault(k[1], ""));
                }
            }
            d.addProperty("timeType", "2");
            d.addProperty("endTime", "0");
        }
        switch (path) {
            case "app/authorize":
            case "license/activate":
            case "license/query":
            case "license/switch":
                return result(LICENSE_REFUSED, "license refused", JsonNull.INSTANCE);
            case "app/settings": {
                JsonObject data = new JsonObject();
                for (String[] kind : new String[][] {{"privacyUrls", "privacy"}, {"userAgreementUrls", "agreement"}, {"activationAgreementUrls", "activation"}}) {
                    JsonObject urls = new JsonObject();
                    for (String lang : new String[] {"en", "zh"}) {
                        urls.addProperty(lang, "http://127.0.0.1:" + server.getAddress().getPort() + "/" + kind[1] + "/" + lang + ".html");
                    }
                    data.add(kind[0], urls);
                }
                return ok(data);
            }
            case "privacy/en.html":
            case "privacy/zh.html":
            case "agreement/en.html":
            case "agreement/zh.html":
            case "activation/en.html":
            case "activation/zh.html": {
                String[] title = path.startsWith("privacy") ? new String[] {"Privacy Policy", "\u9690\u79c1\u653f\u7b56"}
                        : path.startsWith("agreement") ? new String[] {"User Agreement", "\u7528\u6237\u534f\u8bae"}
                        : new String[] {"Activation Agreement", "\u6fc0\u6d3b\u534f\u8bae"};
                JsonObject page = new JsonObject();
                page.addProperty("html", "<html><body><h1>" + (path.contains("zh") ? title[1] : title[0]) + "</h1></body></html>");
                return page;
            }
            case "license/devices": {
                JsonArray list = new JsonArray();
                devices.values().forEach(list::add);
                return ok(list);
            }
            case "user/send_code": {
                String code = String.format("%06d", random.nextInt(1_000_000));
                codeInbox.remove(f.getOrDefault("account", ""));
                codeInbox.put(f.getOrDefault("account", ""), code);
                return ok(JsonNull.INSTANCE);
            }
            case "user/register": {
                String account = f.getOrDefault("account", "");
                if (!codeMatches(account, f.get("code"))) {
                    return result(VCODE_ERROR, "verification code error", JsonNull.INSTANCE);
                }
                boolean email = account.contains("@");
                String[] user = {"u" + nextUid++, f.getOrDefault("password", ""), "user" + account,
                        email ? "" : account, email ? account : ""};
                users.put(account, user);
                return ok(login(user));
            }
            case "user/login": {
                String account = f.getOrDefault("account", "");
                String[] user = users.get(account);
                if (user == null) {
                    return result(USER_NOT_EXIST, "user does not exist", JsonNull.INSTANCE);
                }
                if (!user[1].equals(f.get("password"))) {
                    return result(PASSWORD_ERROR, "password error", JsonNull.INSTANCE);
                }
                return ok(login(user));
            }
            case "user/third_login": {
                String account = "wx:" + f.getOrDefault("open_id", "");
                String[] user = users.get(account);
                if (user == null) {
                    user = new String[]{"u" + nextUid++, "", f.getOrDefault("nick_name", ""), "", ""};
                    users.put(account, user);
                }
                return ok(login(user));
            }
            case "user/retrieve_password":
            case "user/reset_password": {
                String account = f.getOrDefault("account", "");
                String[] user = users.get(account);
                if (user == null) {
                    return result(USER_NOT_EXIST, "user does not exist", JsonNull.INSTANCE);
                }
                if (!codeMatches(account, f.get("code"))) {
                    return result(VCODE_ERROR, "verification code error", JsonNull.INSTANCE);
                }
                user[1] = f.getOrDefault("password", "");
                return ok(JsonNull.INSTANCE);
            }
            case "user/info": {
                for (Map.Entry<String, String[]> e : users.entrySet()) {
                    if (e.getValue()[0].equals(f.get("uid"))) {
                        return ok(info(e.getValue()));
                    }
                }
                return result(USER_NOT_EXIST, "user does not exist", JsonNull.INSTANCE);
            }
            case "user/change_phone":
            case "user/bind_phone":
            case "user/change_email": {
                String account = f.containsKey("phone") ? f.get("phone") : f.getOrDefault("email", "");
                if (!codeMatches(account, f.get("code"))) {
                    return result(VCODE_ERROR, "verification code error", JsonNull.INSTANCE);
                }
                if (signedIn == null) {
                    return result(USER_NOT_EXIST, "user does not exist", JsonNull.INSTANCE);
                }
                int field = f.containsKey("phone") ? 3 : 4;
                users.remove(signedIn[field], signedIn);
                signedIn[field] = account;
                users.put(account, signedIn);
                return ok(JsonNull.INSTANCE);
            }
            case "user/upload_avatar": {
                String name = "avatar/" + (avatars.size() + 1) + ".jpg";
                avatars.put(name, upload);
                JsonObject data = new JsonObject();
                data.addProperty("path", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name);
                return ok(data);
            }
            case "user/avatar":
                if (signedIn != null) {
                    icons.put(signedIn[0], f.getOrDefault("icon_url", ""));
                }
                return ok(JsonNull.INSTANCE);
            case "user/nickname":
            case "user/logout":
            case "user/delete":
                return ok(JsonNull.INSTANCE);
            case "pay/charges": {
                // Four plans, then the same four discounted (the order the plans screen reads).
                JsonArray plans = new JsonArray();
                String[][] list = {{"9.90", "1", "2"}, {"49.00", "6", "2"}, {"88.00", "1", "3"}, {"199.00", "1", "1"}};
                for (int d = 0; d < 2; d++) {
                    for (int i = 0; i < list.length; i++) {
                        JsonObject p = plan("c" + (d * 4 + i + 1), d == 0 ? list[i][0] : String.format("%.2f",
                                Double.parseDouble(list[i][0]) * 0.8), Integer.parseInt(list[i][1]), list[i][2]);
                        p.addProperty("oldPrice", list[i][0]);
                        p.addProperty("isDiscount", d == 0 ? "0" : "1");
                        plans.add(p);
                    }
                }
                return ok(plans);
            }
            case "pay/free_trial":
            case "pay/trial_eligible":
                return ok(plan("0", "0.00", 7, "2"));
            case "pay/trial_activate":
                return result(LICENSE_REFUSED, "license refused", JsonNull.INSTANCE);
            case "pay/pay_data": {
                JsonObject data = new JsonObject();
                data.addProperty("orderId", "o" + nextOrder++);
                return ok(data);
            }
            case "pay/order": {
                JsonObject data = new JsonObject();
                data.addProperty("status", paidOrders.contains(f.get("order_id")) ? 1 : 0);
                return ok(data);
            }
            default: {
                JsonObject notFound = result(404, "not found", JsonNull.INSTANCE);
                notFound.addProperty("httpStatus", 404);
                return notFound;
            }
        }
    }

    private boolean codeMatches(String account, String code) {
        String sent = codeInbox.get(account);
        return sent != null && sent.equals(code);
    }

    private JsonObject login(String[] user) {
        signedIn = user;
        return info(user);
    }

    private JsonObject info(String[] user) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", user[0]);
        info.addProperty("userName", user[3]);
        info.addProperty("email", user[4]);
        info.addProperty("nickName", user[2]);
        info.addProperty("iconUrl", icons.getOrDefault(user[0], ""));
        JsonObject data = new JsonObject();
        data.addProperty("token", "t-" + user[0] + "-" + Long.toHexString(System.nanoTime()));
        data.add("userInfo", info);
        return data;
    }

    private static JsonObject plan(String id, String price, int count, String type) {
        JsonObject p = new JsonObject();
        p.addProperty("chargeId", id);
        p.addProperty("salePrice", price);
        p.addProperty("timeCount", count);
        p.addProperty("timeType", type);
        p.addProperty("isDiscount", "0");
        return p;
    }

    private static JsonObject ok(JsonElement data) {
        return result(0, "success", data);
    }

    private static JsonObject result(int code, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", code);
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> out = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return out;
        }
        for (String pair : encoded.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The first part's content of a multipart body. */
    private static byte[] filePart(byte[] body, String contentType) {
        if (!contentType.contains("boundary=")) {
            return body;
        }
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        int start = s.indexOf("\r\n\r\n", s.indexOf(boundary));
        int end = s.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) {
            return new byte[0];
        }
        return s.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

// Stand-in for the account API (account-api.example) and the activity API (activity-api.example),
// the maker's sign-in services: a small HTTP server on this machine (127.0.0.1). start() points
// both hosts at it through the host.<name> settings (see HostSettings).
//
// It keeps users, SMS codes, tokens, authorization codes and third-party accounts in memory and
// checks what it is sent: a wrong SMS code (3010) or password (2103) is refused, a request with an
// unknown token gets 3001. Request bodies come encrypted the way the app's client sends them
// (deviceinfosdk EncryptUtils with the app key and the Timestamp header); replies go back the same
// way. Codes the app sends to a phone land in the phone's inbox (smsInbox), which is what the user
// reads. It keeps the devices (DeviceID and Model headers) each account signed in from, uploaded
// avatars (served at the URL it hands out) and the promotions (activities) with their run times.
package hosts;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivarex.deviceinfosdk.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Keeps all accounts, codes, tokens and binds in memory, and answers requests on a local
 * HttpServer whose thread pool funnels each one through handle(). handle() decrypts the body
 * unless it already starts with "{" and parses it as JSON. Then, under the instance lock, it
 * stores that request's DeviceID, Model and any uploaded picture in fields before calling route(),
 * so login(), passwordLogin() and the avatar upload read them for the same request. route() first
 * serves the paths that need no token, then requires a SharkToken that maps to the given SharkID
 * of an account that is not cancelled. Replies go back encrypted as a Code/Message/Data object
 * with HTTP status 200, and failures are reported in Code; /avatar/ downloads are the exception
 * and return the raw picture or a 404.
 */
public final class AccountApiServer {
  public static final int OK = 0;
  public static final int TOKEN_EXPIRED = 3001;
  public static final int TOO_MANY_REQ = 3009;
  public static final int BAD_CODE = 3010;
  public static final int BAD_PASSWORD = 2103;
  public static final int PHONE_BOUND = 4012;
  public static final int ALREADY_BOUND = 4011;
  public static final int NO_PASSWORD = 4048;
  public static final int NAME_TAKEN = 4002;
  public static final int BAD_REQUEST = 4000;
  public static final int NOT_FOUND = 4004;
  private static final int CODES_PER_DAY = 10;
  private static final long TOKEN_LIFE_S = 7 * 24 * 3600;
  /** How activity times are written; activities() compares them as text, so both sides use it. */
  private static final String TIME = "yyyy-MM-dd HH:mm:ss";

  /** One account. */
  public static final class User {
    public final String uid;
    public final String sharkId;
    public final String phone;
    public String passwordMd5;
    public String nickname;
    public String avatar = "";
    public int gender;
    public long birthday;
    public String address = "";
    public String realName;
    public String identity;
    public boolean cancelled;
    public final Map<Integer, String> binds = new HashMap<>();
    /** The devices this account signed in from: DeviceID to model. */
    public final Map<String, String> devices = new LinkedHashMap<>();

    User(String uid, String sharkId, String phone) {
      this.uid = uid;
      this.sharkId = sharkId;
      this.phone = phone;
      this.nickname = "user" + phone.substring(Math.max(0, phone.length() - 4));
    }
  }

  private static AccountApiServer running;
  private final HttpServer server;
  private final String appKey;
  private final Random random = new Random();
  private final Map<String, User> byPhone = new LinkedHashMap<>();
  private final Map<String, User> bySharkId = new HashMap<>();
  private final Map<String, String> smsCodes = new HashMap<>();
  private final Map<String, Integer> codesSent = new HashMap<>();
  private final Map<String, List<String>> inbox = new HashMap<>();
  private final Map<String, String> accessTokens = new HashMap<>();
  private final Map<String, String> refreshTokens = new HashMap<>();
  private final Map<String, String> authCodes = new HashMap<>();
  private final Map<String, String> thirdUsers = new HashMap<>();
  private final Map<String, String> quickCodes = new HashMap<>();
  private final Map<String, String> bindGrants = new HashMap<>();
  private final java.util.Set<String> xiaomiChecked = new java.util.HashSet<>();
  private final java.util.Set<String> unboundSeen = new java.util.HashSet<>();
  private final Map<String, String> bindProofs = new HashMap<>();
  private final Map<String, String> passwordProofs = new HashMap<>();
  /** The phones whose account a sign-in just created, until its password is set. */
  private final java.util.Set<String> signedUp = new java.util.HashSet<>();
  private final Map<String, byte[]> avatars = new HashMap<>();
  private final List<JsonObject> activities = new ArrayList<>();
  /** What the request being answered brought: its device headers and an uploaded picture. */
  private String device;
  private String model;
  private byte[] picture;
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

  private AccountApiServer(String appKey) throws IOException {
    this.appKey = appKey;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    server.start();
    long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
    addActivity("Spring sign-in week", "https://activity-api.example/page/spring", now - day, now + 30 * day);
    addActivity("Winter draw", "https://activity-api.example/page/winter", now - 90 * day, now - 60 * day);
  }

  /**
   * Starts the server (one per process) and points account-api.example and activity-api.example
   * at it. appKey is the key the app encrypts its bodies with.
   */
  public static synchronized AccountApiServer start(String appKey) throws IOException {
    if (running == null) running = new AccountApiServer(appKey);
    String base = "http://127.0.0.1:" + running.server.getAddress().getPort();
    System.setProperty("host.account-api.example", base);
    System.setProperty("host.activity-api.example", base);
    return running;
  }

  /** The running server, or null. */
  public static synchronized AccountApiServer running() {
    return running;
  }

  public synchronized void stop() {
    server.stop(0);
    System.clearProperty("host.account-api.example");
    System.clearProperty("host.activity-api.example");
    if (running == this) running = null;
  }

  /** Adds an account with this phone and password (plain text; the app sends its MD5). */
  public synchronized User addUser(String phone, String password) {
    User u = userFor(phone);
    u.passwordMd5 = password == null ? null : md5(password);
    return u;
  }

  public synchronized User user(String phone) {
    return byPhone.get(phone);
  }

  /** The SMS messages the phone got from this service, oldest first. */
  public synchronized List<String> smsInbox(String phone) {
    return new ArrayList<>(inbox.getOrDefault(phone, Collections.emptyList()));
  }

  /** Every phone's SMS messages from this service. */
  public synchronized Map<String, List<String>> inbox() {
    Map<String, List<String>> copy = new java.util.TreeMap<>();
    inbox.forEach((phone, messages) -> copy.put(phone, new ArrayList<>(messages)));
    return copy;
  }

  /** The code of the last SMS the phone got, or null. */
  public synchronized String lastSmsCode(String phone) {
    List<String> m = inbox.get(phone);
    if (m == null || m.isEmpty()) return null;
    String last = m.get(m.size() - 1);
    return last.replaceAll("\\D+", "");
  }

  /** A third-party account that can sign in: platform (2 WeChat, 3 QQ, 4 Weibo) and its code. */
  public synchronized void addThirdAccount(int platform, String authCode, String unionId) {
    thirdUsers.put(platform + ":" + authCode, unionId);
  }

  /** A promotion shown in the app while now is between start and end (ms); returns its id. */
  public synchronized int addActivity(String name, String linkUrl, long start, long end) {
    java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(TIME);
    JsonObject a = new JsonObject();
    a.addProperty("ID", activities.size() + 1);
    a.addProperty("ContentType", 1);
    a.addProperty("Icon", "");
    a.addProperty("Banner", "");
    a.addProperty("ActivityName", name);
    a.addProperty("StartTime", f.format(new java.util.Date(start)));
    a.addProperty("EndTime", f.format(new java.util.Date(end)));
    a.addProperty("LinkUrl", linkUrl);
    a.addProperty("IsInner", true);
    activities.add(a);
    return activities.size();
  }

  /** The paths requested so far. */
  public List<String> requests() {
    synchronized (requests) {
      return new ArrayList<>(requests);
    }
  }

  /** The account an app's sign-in code (authorization code) stands for, as the app's server asks. */
  public synchronized String sharkIdForAuthCode(String code) {
    return authCodes.get(code);
  }

  /** The account with this SharkID, or null. */
  public synchronized User userBySharkId(String sharkId) {
    return bySharkId.get(sharkId);
  }

  /** The sign-in codes handed out for the account so far. */
  public synchronized List<String> authCodesFor(String sharkId) {
    List<String> out = new ArrayList<>();
    for (Map.Entry<String, String> e : authCodes.entrySet()) {
      if (e.getValue().equals(sharkId)) out.add(e.getKey());
    }
    return out;
  }

  private User userFor(String phone) {
    User u = byPhone.get(phone);
    if (u == null) {
      String uid = String.valueOf(100000 + byPhone.size() + 1);
      u = new User(uid, "S" + uid, phone);
      byPhone.put(phone, u);
      bySharkId.put(u.sharkId, u);
    }
    return u;
  }

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    requests.add(path);
    if (path.startsWith("/avatar/")) {
      byte[] picture;
      synchronized (this) {
        picture = avatars.get(path);
      }
      ex.getResponseHeaders().add("Content-Type", "image/png");
      ex.sendResponseHeaders(picture == null ? 404 : 200, picture == null ? -1 : picture.length);
      try (OutputStream os = ex.getResponseBody()) {
        if (picture != null) os.write(picture);
      }
      return;
    }
    String ts = ex.getRequestHeaders().getFirst("Timestamp");
    byte[] bytes = read(ex.getRequestBody());
    String raw = new String(bytes, StandardCharsets.UTF_8);
    JsonObject reply;
    try {
      JsonObject body = new JsonObject();
      String plain = raw;
      if (!raw.isEmpty() && !raw.trim().startsWith("{") && !path.contains("/avatar/")) {
        plain = EncryptUtils.getBsDecryptBody(raw, appKey, ts == null ? "" : ts);
      }
      if (plain.trim().startsWith("{")) body = JsonParser.parseString(plain).getAsJsonObject();
      synchronized (this) {
        picture = path.contains("/avatar/") ? filePart(bytes, ex.getRequestHeaders().getFirst("Content-Type")) : null;
        device = ex.getRequestHeaders().getFirst("DeviceID");
        model = ex.getRequestHeaders().getFirst("Model");
        reply = route(path, body, ex.getRequestHeaders().getFirst("SharkID"), ex.getRequestHeaders().getFirst("SharkToken"));
      }
    } catch (IllegalStateException e) {
      reply = result(BAD_REQUEST, "body does not decrypt", JsonNull.INSTANCE);
    } catch (RuntimeException | LinkageError e) {
      e.printStackTrace();
      reply = result(BAD_REQUEST, String.valueOf(e), JsonNull.INSTANCE);
    }
    String outTs = String.valueOf(System.currentTimeMillis());
    byte[] out = EncryptUtils.getBsEncryptBody(reply.toString(), appKey, outTs).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
    ex.getResponseHeaders().add("Timestamp", outTs);
    ex.getResponseHeaders().add("Connection", "close");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private JsonObject route(String path, JsonObject b, String sharkId, String sharkToken) {
    switch (path) {
      case "/api/verification_code/v2":
      case "/api/verification_code/v3":
      case "/api/phone/code/v2":
        return sendCode(str(b, "PhoneNum"));
      case "/api/login/code/v2":
        return codeLogin(b, false);
      case "/api/user/code/validate/v3":
        return codeLogin(b, true);
      case "/api/user/login_by_password/v3":
      case "/api/user/login_by_password/v4":
        return passwordLogin(b);
      case "/api/quick/checklogin":
        return ok(obj("come_in", 1));
      case "/api/check_new_imei/v3":
        return ok(obj("is_new", bySharkId.values().stream().noneMatch(u -> u.devices.containsKey(device))));
      case "/api/quick/getphonenum":
        return quickPhone(str(b, "token"));
      case "/api/quick/login/v2":
        return quickLogin(b);
      case "/api/third/login/v3":
      case "/api/third/login/v4":
        return thirdLogin(b);
      case "/api/refresh/token/v2":
        return refresh(str(b, "RefreshToken"));
      case "/api/activity/fetch":
        return ok(activities());
      case "/api/user/login_set_password/v3":
        return setPasswordLogin(b);
      case "/api/mi/bind_code/v2":
        return bindXiaomiByCode(b);
      case "/api/phone/check_bind/v3":
        return checkPhoneBind(b);
      case "/api/third/bind_password_login/v3":
        return bindPhoneLogin(b);
      case "/api/mi/check_bind/2":
        return checkXiaomi(str(b, "AuthCode"));
      case "/api/verify_account/v3":
      case "/api/getverifycode/v3":
      case "/api/verify_code/v3":
      case "/api/logout_tips/v3":
      case "/api/confirm_logout/v3":
        return cancelStep(path, bySharkId.get(str(b, "shark_id")), b);
      case "/api/password/verify/v3": {
        // the account's password, no token: a new sign-in once it matches
        User v = bySharkId.get(sharkId);
        if (v == null || v.cancelled) return result(NOT_FOUND, "no such account", JsonNull.INSTANCE);
        return v.passwordMd5 != null && v.passwordMd5.equals(str(b, "Password"))
            ? ok(login(v, false)) : result(BAD_PASSWORD, "wrong password", JsonNull.INSTANCE);
      }
      default:
        break;
    }
    User u = signedIn(sharkId, sharkToken);
    if (u == null) return result(TOKEN_EXPIRED, "token expired", JsonNull.INSTANCE);
    switch (path) {
      case "/api/profile/v2":
        return ok(profile(u));
      case "/api/shark/profile/v2":
        return ok(profileWithBind(u));
      case "/api/profile/modify/v2":
        return modify(u, b);
      case "/api/avatar/set/v2": {
        if (picture == null || picture.length == 0) return result(BAD_REQUEST, "no image", JsonNull.INSTANCE);
        String name = "/avatar/" + u.uid + "-" + UUID.randomUUID() + ".png";
        avatars.put(name, picture);
        u.avatar = "http://127.0.0.1:" + server.getAddress().getPort() + name;
        return ok(profile(u));
      }
      case "/api/nickname/check/v2":
        return checkName(u, str(b, "Nickname"));
      case "/api/auth/code/v2":
        return authCode(u, b);
      case "/api/logout/code/v2":
        return sendCode(u.phone);
      case "/api/logout/v2":
        return logoutWithCode(u, str(b, "VerificationCode"), sharkToken);
      case "/api/logout/v3":
        accessTokens.remove(sharkToken);
        return ok(JsonNull.INSTANCE);
      case "/api/user/certification/v2":
        return realName(u, str(b, "Name"), str(b, "Identity"));
      case "/api/shark/get_binds/v2":
        return ok(binds(u));
      case "/api/password/validate/v2":
        if (u.passwordMd5 == null) return result(NO_PASSWORD, "no password set", JsonNull.INSTANCE);
        return u.passwordMd5.equals(str(b, "Password"))
            ? ok(JsonNull.INSTANCE) : result(BAD_PASSWORD, "wrong password", JsonNull.INSTANCE);
      case "/api/mi/bind/v2":
        return bindXiaomi(u, str(b, "UnionID"));
      case "/api/shark/bind/v2":
        return bindThird(u, b);
      case "/api/bind/info/v3":
        return bindInfo(u, b);
      case "/api/bind/set/v3":
        return bind(u, b);
      case "/api/bind/remove/v3":
        return unbind(u, b);
      case "/api/activity/token":
        return ok(obj("Token", "A" + UUID.randomUUID().toString().replace("-", "")));
      default:
        return result(NOT_FOUND, "no such api: " + path, JsonNull.INSTANCE);
    }
  }

  private JsonObject sendCode(String phone) {
    if (phone == null || !phone.matches("1\\d{10}")) return result(BAD_REQUEST, "invalid phone number", JsonNull.INSTANCE);
    int n = codesSent.getOrDefault(phone, 0);
    if (n >= CODES_PER_DAY) return result(TOO_MANY_REQ, "too many requests today", JsonNull.INSTANCE);
    codesSent.put(phone, n + 1);
    String code = String.format("%06d", random.nextInt(1000000));
    smsCodes.put(phone, code);
    inbox.computeIfAbsent(phone, k -> new ArrayList<>()).add("Your verification code is " + code);
    return ok(obj("Times", n + 1));
  }

  private boolean takeCode(String phone, String code) {
    String want = smsCodes.get(phone);
    if (want == null || !want.equals(code)) return false;
    smsCodes.remove(phone);
    return true;
  }

  private JsonObject codeLogin(JsonObject b, boolean withProof) {
    String phone = str(b, "PhoneNum");
    if (!takeCode(phone, str(b, "VerificationCode"))) return result(BAD_CODE, "verification code error", JsonNull.INSTANCE);
    boolean first = !byPhone.containsKey(phone);
    User u = userFor(phone);
    JsonObject r = login(u, first);
    if (withProof) addProof(r, u, first);
    return ok(r);
  }

  /** A sign-in to an account without a password carries the Proof to set one with. */
  private void addProof(JsonObject r, User u, boolean first) {
    if (u.passwordMd5 != null) return;
    String proof = "P" + UUID.randomUUID();
    passwordProofs.put(proof, u.phone);
    if (first) signedUp.add(u.phone);
    r.addProperty("Proof", proof);
  }

  /** Sets the password of the account a code sign-in's proof stands for and signs it in. */
  private JsonObject setPasswordLogin(JsonObject b) {
    String phone = passwordProofs.remove(str(b, "Proof"));
    String password = str(b, "Password");
    if (phone == null) return result(BAD_REQUEST, "invalid proof", JsonNull.INSTANCE);
    if (password == null || password.isEmpty()) return result(BAD_REQUEST, "no password", JsonNull.INSTANCE);
    User u = byPhone.get(phone);
    u.passwordMd5 = password;
    return ok(login(u, signedUp.remove(phone)));
  }

  private JsonObject passwordLogin(JsonObject b) {
    User u = byPhone.get(str(b, "PhoneNum"));
    if (u == null || u.passwordMd5 == null || !u.passwordMd5.equals(str(b, "Password"))) {
      return result(BAD_PASSWORD, "wrong phone number or password", JsonNull.INSTANCE);
    }
    // a device the account never signed in from confirms by SMS code first
    if (device != null && !u.devices.isEmpty() && !u.devices.containsKey(device)) return ok(obj("is_new_dev", true));
    JsonObject r = login(u, false);
    r.addProperty("is_new_dev", false);
    return ok(r);
  }

  private JsonObject quickPhone(String token) {
    String phone = AuthnHelper.tokenPhone(token);
    if (phone == null) return result(BAD_REQUEST, "invalid one-tap token", JsonNull.INSTANCE);
    String code = "Q" + UUID.randomUUID().toString().replace("-", "");
    quickCodes.put(code, phone);
    JsonObject d = new JsonObject();
    d.addProperty("code", code);
    d.addProperty("phonenum", phone);
    d.addProperty("uudi", UUID.randomUUID().toString());
    return ok(d);
  }

  private JsonObject quickLogin(JsonObject b) {
    String phone = quickCodes.remove(str(b, "code"));
    if (phone == null || !phone.equals(str(b, "phonenum"))) return result(BAD_REQUEST, "invalid one-tap login", JsonNull.INSTANCE);
    boolean first = !byPhone.containsKey(phone);
    User u = userFor(phone);
    JsonObject r = login(u, first);
    addProof(r, u, first);
    return ok(r);
  }

  private JsonObject thirdLogin(JsonObject b) {
    int platform = b.has("Platform") ? b.get("Platform").getAsInt() : 0;
    String unionId = thirdUsers.get(platform + ":" + str(b, "AuthCode"));
    if (unionId == null) return result(BAD_REQUEST, "authorization refused by the provider", JsonNull.INSTANCE);
    User bound = null;
    for (User u : byPhone.values()) {
      if (unionId.equals(u.binds.get(platform))) bound = u;
    }
    JsonObject d = new JsonObject();
    if (bound == null) unboundSeen.add(platform + ":" + unionId);
    d.addProperty("UnionID", unionId);
    d.addProperty("Platform", platform);
    d.addProperty("IsBind", bound != null);
    d.add("Result", bound == null ? JsonNull.INSTANCE : login(bound, false));
    d.addProperty("ThirdUID", unionId);
    d.addProperty("Nickname", "third" + platform);
    d.addProperty("Avatar", "");
    d.addProperty("is_new_dev", false);
    d.addProperty("phone_num", bound == null ? "" : bound.phone);
    return ok(d);
  }

  private JsonObject refresh(String refreshToken) {
    String sid = refreshTokens.remove(refreshToken);
    if (sid == null) return result(TOKEN_EXPIRED, "refresh token expired", JsonNull.INSTANCE);
    JsonObject l = login(bySharkId.get(sid), false);
    JsonObject d = new JsonObject();
    for (String k : new String[]{"SharkID", "AccessToken", "RefreshToken", "Expires"}) d.add(k, l.get(k));
    return ok(d);
  }

  private JsonObject login(User u, boolean first) {
    String access = "T" + UUID.randomUUID().toString().replace("-", "");
    String refresh = "R" + UUID.randomUUID().toString().replace("-", "");
    accessTokens.put(access, u.sharkId);
    refreshTokens.put(refresh, u.sharkId);
    JsonObject r = new JsonObject();
    r.addProperty("SharkID", u.sharkId);
    r.addProperty("AccessToken", access);
    r.addProperty("RefreshToken", refresh);
    r.addProperty("Expires", TOKEN_LIFE_S);
    r.addProperty("IsFirst", first);
    r.add("Profile", profile(u));
    r.addProperty("HasPassword", u.passwordMd5 != null);
    if (device != null) u.devices.put(device, model == null ? "" : model);
    return r;
  }

  private User signedIn(String sharkId, String token) {
    if (token == null) return null;
    String sid = accessTokens.get(token);
    if (sid == null || !sid.equals(sharkId)) return null;
    User u = bySharkId.get(sid);
    return u == null || u.cancelled ? null : u;
  }

  private static JsonObject profile(User u) {
    JsonObject p = new JsonObject();
    p.addProperty("Uid", u.uid);
    p.addProperty("SharkID", u.sharkId);
    p.addProperty("PhoneNum", u.phone);
    p.addProperty("CountryCode", 86);
    p.addProperty("Nickname", u.nickname);
    p.addProperty("Avatar", u.avatar);
    p.addProperty("Birthday", u.birthday);
    p.addProperty("Gender", u.gender);
    p.addProperty("Address", u.address);
    return p;
  }

  private static JsonObject profileWithBind(User u) {
    JsonObject p = profile(u);
    p.addProperty("IsBind", !u.binds.isEmpty());
    p.addProperty("IsSetPassword", u.passwordMd5 != null);
    return p;
  }

  private JsonObject modify(User u, JsonObject b) {
    if (b.has("Nickname") && !b.get("Nickname").isJsonNull()) {
      JsonObject check = checkName(u, b.get("Nickname").getAsString());
      if (check.get("Code").getAsInt() != OK) return check;
      u.nickname = b.get("Nickname").getAsString();
    }
    if (b.has("Gender") && !b.get("Gender").isJsonNull()) u.gender = b.get("Gender").getAsInt();
    if (b.has("Birthday") && !b.get("Birthday").isJsonNull()) u.birthday = b.get("Birthday").getAsLong();
    if (b.has("Address") && !b.get("Address").isJsonNull()) u.address = b.get("Address").getAsString();
    return ok(profile(u));
  }

  private JsonObject checkName(User u, String name) {
    if (name == null || name.trim().isEmpty() || name.length() > 20) return result(BAD_REQUEST, "invalid nickname", JsonNull.INSTANCE);
    for (User other : byPhone.values()) {
      if (other != u && name.equals(other.nickname)) return result(NAME_TAKEN, "nickname already used", JsonNull.INSTANCE);
    }
    return ok(JsonNull.INSTANCE);
  }

  private JsonObject authCode(User u, JsonObject b) {
    String client = str(b, "ClientID");
    if (client == null || client.isEmpty()) return result(BAD_REQUEST, "no client id", JsonNull.INSTANCE);
    String code = "C" + UUID.randomUUID().toString().replace("-", "");
    authCodes.put(code, u.sharkId);
    JsonObject d = new JsonObject();
    d.addProperty("SharkID", u.sharkId);
    d.addProperty("Code", code);
    d.addProperty("State", str(b, "State") == null ? "" : str(b, "State"));
    return ok(d);
  }

  /** Deleting an account: password check, SMS code to the bound phone, risk tips, confirmation. */
  private JsonObject cancelStep(String path, User u, JsonObject b) {
    if (u == null || u.cancelled) return result(NOT_FOUND, "no such account", JsonNull.INSTANCE);
    switch (path) {
      case "/api/verify_account/v3":
        return u.passwordMd5 != null && u.passwordMd5.equals(str(b, "password"))
            ? ok(JsonNull.INSTANCE) : result(BAD_PASSWORD, "wrong password", JsonNull.INSTANCE);
      case "/api/getverifycode/v3":
        return sendCode(u.phone);
      case "/api/verify_code/v3": {
        String want = smsCodes.get(u.phone);
        return want != null && want.equals(str(b, "verify_code")) ? ok(JsonNull.INSTANCE) : result(BAD_CODE, "verification code error", JsonNull.INSTANCE);
      }
      case "/api/logout_tips/v3": {
        JsonArray devices = new JsonArray();
        // the asking device first: the app labels the first one as the current device
        if (u.devices.containsKey(device)) devices.add(u.devices.get(device));
        u.devices.forEach((id, name) -> { if (!id.equals(device)) devices.add(name); });
        JsonObject d = new JsonObject();
        d.add("device_name", devices);
        return ok(d);
      }
      default: {
        if (!takeCode(u.phone, str(b, "verify_code"))) return result(BAD_CODE, "verification code error", JsonNull.INSTANCE);
        u.cancelled = true;
        accessTokens.values().removeIf(u.sharkId::equals);
        refreshTokens.values().removeIf(u.sharkId::equals);
        return ok(JsonNull.INSTANCE);
      }
    }
  }

  private JsonObject logoutWithCode(User u, String code, String token) {
    if (!takeCode(u.phone, code)) return result(BAD_CODE, "verification code error", JsonNull.INSTANCE);
    accessTokens.remove(token);
    return ok(JsonNull.INSTANCE);
  }

  private JsonObject realName(User u, String name, String identity) {
    if (name == null || !name.matches("[\\p{IsHan}·]{2,20}")) return result(BAD_REQUEST, "invalid name", JsonNull.INSTANCE);
    if (!validIdentity(identity)) return result(BAD_REQUEST, "invalid identity number", JsonNull.INSTANCE);
    u.realName = name;
    u.identity = identity;
    String birthday = identity.substring(6, 10) + "-" + identity.substring(10, 12) + "-" + identity.substring(12, 14);
    return ok(obj("Birthday", birthday));
  }

  /** 18 characters, a real birth date and the ISO 7064 check character. */
  static boolean validIdentity(String id) {
    if (id == null || !id.matches("\\d{17}[0-9Xx]")) return false;
    int month = Integer.parseInt(id.substring(10, 12));
    int day = Integer.parseInt(id.substring(12, 14));
    if (month < 1 || month > 12 || day < 1 || day > 31) return false;
    int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    int sum = 0;
    for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
    char check = "10X98765432".charAt(sum % 11);
    return Character.toUpperCase(id.charAt(17)) == check;
  }

  private static JsonObject binds(User u) {
    JsonArray list = new JsonArray();
    for (Map.Entry<Integer, String> e : u.binds.entrySet()) {
      JsonObject o = new JsonObject();
      o.addProperty("Platform", e.getKey());
      o.addProperty("UnionID", e.getValue());
      o.addProperty("Nickname", "third" + e.getKey());
      o.addProperty("Avatar", "");
      o.addProperty("ThirdUID", e.getValue());
      list.add(o);
    }
    JsonObject d = new JsonObject();
    d.add("Binds", list);
    return d;
  }

  private User boundTo(int platform, String unionId) {
    for (User other : byPhone.values()) {
      if (!other.cancelled && unionId.equals(other.binds.get(platform))) return other;
    }
    return null;
  }

  /** What binding a provider authorization (AuthCode) to u would change; grants u that bind. */
  private JsonObject bindInfo(User u, JsonObject b) {
    int platform = b.has("Platform") ? b.get("Platform").getAsInt() : 0;
    String unionId = thirdUsers.get(platform + ":" + str(b, "AuthCode"));
    if (unionId == null) return result(BAD_REQUEST, "authorization refused by the provider", JsonNull.INSTANCE);
    bindGrants.put(u.sharkId + ":" + platform, unionId);
    User other = boundTo(platform, unionId);
    JsonObject self = new JsonObject();
    self.addProperty("Nickname", u.nickname);
    self.addProperty("Avatar", u.avatar);
    JsonObject third = new JsonObject();
    third.addProperty("UnionID", unionId);
    third.addProperty("Nickname", "third" + platform);
    third.addProperty("Avatar", "");
    third.addProperty("Platform", platform);
    JsonObject bindUser = new JsonObject();
    bindUser.addProperty("Nickname", other == null ? "" : other.nickname);
    bindUser.addProperty("Avatar", other == null ? "" : other.avatar);
    JsonObject d = new JsonObject();
    d.addProperty("IsBind", other != null && other != u);
    d.add("Self", self);
    d.add("ThirdInfo", third);
    d.add("BindUser", bindUser);
    return ok(d);
  }

  /** Binds a provider account u was granted (bind info first), moving it from another account. */
  private JsonObject bind(User u, JsonObject b) {
    int platform = b.has("Platform") ? b.get("Platform").getAsInt() : 0;
    String unionId = str(b, "UnionID");
    if (unionId == null || !unionId.equals(bindGrants.remove(u.sharkId + ":" + platform))) {
      return result(BAD_REQUEST, "no authorization for this account", JsonNull.INSTANCE);
    }
    User other = boundTo(platform, unionId);
    if (other != null) other.binds.remove(platform);
    u.binds.put(platform, unionId);
    return ok(JsonNull.INSTANCE);
  }

  /** Binding a phone to a provider account that signed in unbound: the phone's SMS code first. */
  private JsonObject checkPhoneBind(JsonObject b) {
    String phone = str(b, "PhoneNum");
    int platform = b.has("Platform") ? b.get("Platform").getAsInt() : 0;
    if (!takeCode(phone, str(b, "VerificationCode"))) return result(BAD_CODE, "verification code error", JsonNull.INSTANCE);
    User u = byPhone.get(phone);
    String proof = "P" + UUID.randomUUID().toString().replace("-", "");
    bindProofs.put(proof, platform + ":" + phone);
    JsonObject d = new JsonObject();
    d.addProperty("IsBind", u != null && u.binds.containsKey(platform));
    d.addProperty("Proof", proof);
    d.addProperty("HasPassword", u != null && u.passwordMd5 != null);
    d.addProperty("phone_num", phone);
    return ok(d);
  }

  /** Binds the provider account to the phone the proof stands for and signs that account in. */
  private JsonObject bindPhoneLogin(JsonObject b) {
    int platform = b.has("Platform") ? b.get("Platform").getAsInt() : 0;
    String unionId = str(b, "UnionID");
    String target = bindProofs.remove(str(b, "Proof"));
    if (target == null || !target.startsWith(platform + ":")) return result(BAD_REQUEST, "invalid proof", JsonNull.INSTANCE);
    if (!unboundSeen.remove(platform + ":" + unionId)) return result(BAD_REQUEST, "no authorization for this account", JsonNull.INSTANCE);
    String phone = target.substring(target.indexOf(':') + 1);
    boolean first = !byPhone.containsKey(phone);
    User u = userFor(phone);
    if (u.binds.containsKey(platform)) return result(PHONE_BOUND, "phone already bound", JsonNull.INSTANCE);
    if (str(b, "Password") != null) u.passwordMd5 = str(b, "Password");
    u.binds.put(platform, unionId);
    return ok(login(u, first));
  }

  /** Whether the Xiaomi account behind the Xiaomi app's code is bound; remembers it was shown. */
  private JsonObject checkXiaomi(String authCode) {
    String unionId = thirdUsers.get("1:" + authCode);
    if (unionId == null) return result(BAD_REQUEST, "authorization refused by the provider", JsonNull.INSTANCE);
    xiaomiChecked.add(unionId);
    JsonObject d = new JsonObject();
    d.addProperty("UnionID", unionId);
    d.addProperty("Nickname", "third1");
    d.addProperty("IsBind", boundTo(1, unionId) != null);
    d.addProperty("Avatar", "");
    d.addProperty("ThirdUID", unionId);
    return ok(d);
  }

  /** Binds a Xiaomi account whose code was checked here to the signed-in account. */
  private JsonObject bindXiaomi(User u, String unionId) {
    if (unionId == null || !xiaomiChecked.contains(unionId)) return result(BAD_REQUEST, "no authorization for this account", JsonNull.INSTANCE);
    User other = boundTo(1, unionId);
    if (other != null && other != u) return result(PHONE_BOUND, "bound to another account", JsonNull.INSTANCE);
    u.binds.put(1, unionId);
    return ok(JsonNull.INSTANCE);
  }

  /** Binds the provider account behind an authorization code to the signed-in account u. */
  private JsonObject bindThird(User u, JsonObject b) {
    int platform = b.has("Platform") ? b.get("Platform").getAsInt() : 0;
    String unionId = thirdUsers.get(platform + ":" + str(b, "AuthCode"));
    if (unionId == null) return result(BAD_REQUEST, "authorization refused by the provider", JsonNull.INSTANCE);
    User other = boundTo(platform, unionId);
    if (other != null && other != u) return result(ALREADY_BOUND, "bound to another account", JsonNull.INSTANCE);
    u.binds.put(platform, unionId);
    JsonObject d = new JsonObject();
    d.addProperty("UnionID", unionId);
    d.addProperty("Platform", platform);
    d.addProperty("Nickname", "third" + platform);
    d.addProperty("Avatar", "");
    d.addProperty("ThirdUID", unionId);
    return ok(d);
  }

  /** Binds a Xiaomi account whose code was checked here to the account of a phone, by its SMS code. */
  private JsonObject bindXiaomiByCode(JsonObject b) {
    String unionId = str(b, "UnionID");
    String phone = str(b, "PhoneNum");
    if (unionId == null || !xiaomiChecked.contains(unionId)) return result(BAD_REQUEST, "no authorization for this account", JsonNull.INSTANCE);
    if (!takeCode(phone, str(b, "VerificationCode"))) return result(BAD_CODE, "verification code error", JsonNull.INSTANCE);
    User u = userFor(phone);
    User other = boundTo(1, unionId);
    if (u.binds.containsKey(1) || (other != null && other != u)) return result(PHONE_BOUND, "bound to another account", JsonNull.INSTANCE);
    u.binds.put(1, unionId);
    return ok(JsonNull.INSTANCE);
  }

  private JsonObject unbind(User u, JsonObject b) {
    int platform = b.has("Platform") ? b.get("Platform").getAsInt() : 0;
    String unionId = str(b, "UnionID");
    if (unionId == null || !unionId.equals(u.binds.get(platform))) return result(NOT_FOUND, "not bound", JsonNull.INSTANCE);
    u.binds.remove(platform);
    return ok(JsonNull.INSTANCE);
  }

  /** The activities running now. */
  private JsonObject activities() {
    String now = new java.text.SimpleDateFormat(TIME).format(new java.util.Date());
    JsonArray running = new JsonArray();
    for (JsonObject a : activities) {
      if (str(a, "StartTime").compareTo(now) <= 0 && now.compareTo(str(a, "EndTime")) <= 0) running.add(a);
    }
    JsonObject d = new JsonObject();
    d.addProperty("Hint", "");
    d.addProperty("Status", 0);
    d.add("ActivityList", running);
    return d;
  }

  private static JsonObject ok(JsonElement data) {
    return result(OK, "success", data);
  }

  private static JsonObject result(int code, String message, JsonElement data) {
    JsonObject r = new JsonObject();
    r.addProperty("Code", code);
    r.addProperty("Message", message);
    r.add("Data", data);
    return r;
  }

  private static JsonObject obj(String k, Object v) {
    JsonObject o = new JsonObject();
    if (v instanceof Number) o.addProperty(k, (Number) v);
    else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
    else o.addProperty(k, String.valueOf(v));
    return o;
  }

  private static String str(JsonObject o, String k) {
    return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
  }

  static String md5(String s) {
    try {
      byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, h));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
    return out.toByteArray();
  }

  /** The file of a multipart/form-data body: what lies between its part's headers and the closing boundary. */
  private static byte[] filePart(byte[] body, String contentType) {
    if (contentType == null || !contentType.contains("boundary=")) return body;
    String s = new String(body, StandardCharsets.ISO_8859_1);
    String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
    int start = s.indexOf("\r\n\r\n", s.indexOf(boundary));
    int end = s.indexOf("\r\n" + boundary, start);
    if (start < 0 || end < 0) return new byte[0];
    return s.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
  }
}

// Stand-in for the ring makers' firmware servers, which can't be had: HTTPS on 127.0.0.1 (its
// certificate stubs/firmware/ota-server.p12, which the phone's trust store holds), offering the
// images listed in stubs/firmware/firmware.json and serving those files. The HuaDu (keepfit) SDK
// asks GET <keepfit.ota.server>/ota?product=..&version=..; the AIZO SDK POSTs its ring's platform,
// model and firmware version to <aizo.ota.server>, and is offered the newer images for that model.
package hosts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class FirmwareServer {
  private static FirmwareServer running;
  private final File dir;
  private final HttpsServer server;
  private final String base;

  private FirmwareServer(File dir) throws IOException, GeneralSecurityException {
    this.dir = dir;
    char[] pass = "changeit".toCharArray();
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(new File(dir, "ota-server.p12"))) {
      keys.load(in, pass);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, pass);
    SSLContext serverTls = SSLContext.getInstance("TLS");
    serverTls.init(kmf.getKeyManagers(), null, null);
    // the phone trusts this server's certificate
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(keys);
    SSLContext phoneTls = SSLContext.getInstance("TLS");
    phoneTls.init(null, tmf.getTrustManagers(), null);
    SSLContext.setDefault(phoneTls);
    HttpsURLConnection.setDefaultSSLSocketFactory(phoneTls.getSocketFactory());
    // and for the clients that read the platform's trust store themselves (OkHttp)
    System.setProperty("javax.net.ssl.trustStore", new File(dir, "ota-server.p12").getAbsolutePath());
    System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(serverTls));
    base = "https://127.0.0.1:" + server.getAddress().getPort();
    server.createContext("/keepfit/ota", this::keepfit);
    server.createContext("/aizo/ota", this::aizo);
    server.createContext("/files/", this::file);
    // each exchange (its TLS handshake included) on its own thread: one stalled client stalls no other
    server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    server.start();
  }

  /** Starts the server once (its files from the "firmware.dir" setting, else stubs/firmware). */
  public static synchronized FirmwareServer start() throws IOException {
    if (running == null) {
      try {
        running = new FirmwareServer(new File(System.getProperty("firmware.dir", "stubs/firmware")));
      } catch (GeneralSecurityException e) {
        throw new IOException(e);
      }
    }
    System.setProperty("keepfit.ota.server", running.base + "/keepfit");
    System.setProperty("aizo.ota.server", running.base + "/aizo/ota");
    return running;
  }

  /** The running server, or null. */
  public static synchronized FirmwareServer running() {
    return running;
  }

  private JsonArray offers(String vendor) throws IOException {
    String json = new String(Files.readAllBytes(new File(dir, "firmware.json").toPath()), StandardCharsets.UTF_8);
    return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray(vendor);
  }

  private String url(JsonObject offer) {
    return fileUrl(offer.get("file").getAsString());
  }

  /** Where the server serves the file NAME of its folder. */
  public String fileUrl(String name) {
    return base + "/files/" + name;
  }

  /** HuaDu: the image for the asked product; the SDK compares its version name with the ring's. */
  private void keepfit(HttpExchange ex) throws IOException {
    String product = query(ex, "product");
    JsonObject answer = new JsonObject();
    for (JsonElement e : offers("keepfit")) {
      JsonObject offer = e.getAsJsonObject();
      if (offer.get("product").getAsString().equals(product)) {
        answer.addProperty("versionCode", offer.get("versionCode").getAsString());
        answer.addProperty("force", offer.get("force").getAsInt());
        answer.addProperty("fwUrl", url(offer));
        answer.addProperty("md5", md5(new File(dir, offer.get("file").getAsString())));
      }
    }
    send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
  }

  /** AIZO: the images for the ring's model newer than its firmware. */
  private void aizo(HttpExchange ex) throws IOException {
    JsonObject req = JsonParser.parseString(
        new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    String model = req.has("modelname") ? req.get("modelname").getAsString() : "";
    String version = req.has("version") ? req.get("version").getAsString() : "";
    JsonArray packs = new JsonArray();
    for (JsonElement e : offers("aizo")) {
      JsonObject offer = e.getAsJsonObject();
      if (offer.get("modelname").getAsString().equals(model)
          && newer(offer.get("version").getAsString(), version)) {
        JsonObject pack = offer.deepCopy();
        File image = new File(dir, pack.remove("file").getAsString());
        pack.addProperty("downloadurl", url(offer));
        pack.addProperty("packsize", String.valueOf(image.length()));
        packs.add(pack);
      }
    }
    JsonObject data = new JsonObject();
    data.addProperty("upgradable", packs.size() > 0 ? 1 : 0);
    data.add("packlist", packs);
    JsonObject answer = new JsonObject();
    answer.addProperty("code", 200);
    answer.addProperty("message", "ok");
    answer.add("data", data);
    send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
  }

  private void file(HttpExchange ex) throws IOException {
    File f = new File(dir, ex.getRequestURI().getPath().substring("/files/".length()));
    if (!f.isFile() || !f.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
      send(ex, 404, new byte[0], "text/plain");
      return;
    }
    send(ex, 200, Files.readAllBytes(f.toPath()), "application/octet-stream");
  }

  /** Dotted versions compared part by part as numbers. */
  static boolean newer(String offered, String current) {
    String[] a = offered.split("\\."), b = current.split("\\.");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      int x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
      if (x != y) {
        return x > y;
      }
    }
    return false;
  }

  private static int num(String s) {
    String d = s.replaceAll("[^0-9]", "");
    return d.isEmpty() ? 0 : Integer.parseInt(d);
  }

  private static String query(HttpExchange ex, String name) {
    String q = ex.getRequestURI().getQuery();
    for (String kv : q == null ? new String[0] : q.split("&")) {
      if (kv.startsWith(name + "=")) {
        return kv.substring(name.length() + 1);
      }
    }
    return "";
  }

  private static String md5(File f) throws IOException {
    try {
      byte[] d = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
      return String.format("%032x", new BigInteger(1, d));
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
  }

  private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    if (body.length > 0) {
      ex.getResponseBody().write(body);
    }
    ex.close();
  }
}

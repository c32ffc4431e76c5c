/*
 * Opens the marsweb page under Robolectric and drives its "marsweb" JavaScript interface in one of
 * two ways. One is a Host "js" step, whose output starts with the returned value and then lists
 * what the page was told. The other is calling processCall on the interface object itself. Answers
 * are JSON with Code, Msg, and Data, where Data is itself a JSON string. A call with a CallbackId
 * first gets -3 with a ResponseId, and the real answer arrives later as a javascript:
 * JSBridge.register(...) load. The first three tests launch through MarsLauncher after
 * marswebBindings adds the data binding mapper, and the rest reach the page the way Dart does,
 * through the splashAdJump channel call.
 */
package com.mivarex.marsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.databinding.MergedDataBinderMapper;

import com.mivarex.flutter_toolbox.Host;
import com.mivarex.marsweb.bridge.JSCallHandler;
import com.mivarex.marsweb.ui.MarsWeb;
import com.mivarex.marsweb.ui.MarsWebActivity;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarsWebBridgeTest {

  /**
   * Until the app's androidx.databinding.DataBinderMapperImpl is in the build, the data binding
   * stand-in knows no module mapper; this adds marsweb's (a no-op once the app's mapper has it).
   */
  static void marswebBindings() throws Exception {
    // MAPPER is a static field of DataBindingUtil's nested MapperHolder class, so it is read by
    // reflection with a null receiver; setAccessible lets the test read it from outside that
    // class.
    Field mapper = Class.forName("androidx.databinding.DataBindingUtil$MapperHolder").getDeclaredField("MAPPER");
    mapper.setAccessible(true);
    ((MergedDataBinderMapper) mapper.get(null)).addMapper(new DataBinderMapperImpl());
  }

  /** The WebView under V. */
  private static android.webkit.WebView webView(android.view.View v) {
    // Depth-first search in child order: the view itself if it is a WebView, else the first
    // WebView found among its descendants, else null.
    if (v instanceof android.webkit.WebView) {
      return (android.webkit.WebView) v;
    }
    // The instanceof test sits in the loop condition, so for a view that is not a group the loop
    // ends at once and no cast is tried.
    for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
      android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
      if (w != null) {
        return w;
      }
    }
    return null;
  }

  /** The page's script calls the bridge (marsweb.processCall) with METHOD and DATA; its answer. */
  private static JSONObject call(Host host, String method, String data) throws Exception {
    // DATA is pasted in as raw JSON text and METHOD is not escaped, so both must already be valid
    // inside the JSON. The step's output begins with "returned " and then the answer encoded as a
    // JSON string. fromJson decodes that string, and the result is parsed again as the bridge's
    // own JSON answer.
    String out = host.step("js marsweb processCall {\"Method\":\"" + method + "\",\"Data\":" + data + "}");
    return new JSONObject((String) Host.fromJson(out.substring("returned ".length())));
  }

  @Test
  public void pageOpensAndTheBridgeAnswersEachHandler() throws Exception {
    // Done before launchWebPage so the mapper is in place when the page's activity starts.
    marswebBindings();
    Host host = new Host();
    host.start();
    // The last three arguments are null here, so no handlers are injected. The second test passes
    // a list of handler class names in the first of these slots.
    MarsLauncher.INSTANCE.launchWebPage(host.app(), "http://localhost/page.html", "Events",
        false, false, false, true, true, 0, null, null, null);
    Activity top = host.top();
    assertTrue(top instanceof MarsWebActivity);
    MarsWeb web = top.findViewById(R.id.webview);
    assertEquals("http://localhost/page.html", shadowOf(web).getLastLoadedUrl());
    // Taking the interface object itself lets the test call processCall directly, without going
    // through Host.
    JSCallHandler bridge = (JSCallHandler) shadowOf(web).getJavascriptInterface("marsweb");

    // The answer's Data is a JSON string and must be parsed a second time. For example,
    // {"Code":0,"Msg":"success","Data":"{\"jsBridgeVersion\":1}"} gives jsBridgeVersion 1.
    JSONObject version = call(host, "getJSBridgeVersion", "{}");
    assertEquals(0, version.getInt("Code"));
    assertEquals(1, new JSONObject(version.getString("Data")).getInt("jsBridgeVersion"));

    // A saveCache followed by an extractCache of the same key must hand the stored value back.
    assertEquals(0, call(host, "saveCache", "{\"key\":\"token\",\"value\":\"abc\"}").getInt("Code"));
    JSONObject cached = new JSONObject(call(host, "extractCache", "{\"key\":\"token\"}").getString("Data"));
    assertEquals("abc", cached.getString("value"));

    // An unknown method is not an error thrown to the page; it answers Code -1 with the "handler
    // not support" message.
    JSONObject unknown = call(host, "noSuchHandler", "{}");
    assertEquals(-1, unknown.getInt("Code"));
    assertEquals("handler not support", unknown.getString("Msg"));

    // With a CallbackId the step prints several lines. The first is "returned " (nine characters,
    // hence substring(9)) plus the immediate answer, and the later lines are what the page was
    // told.
    JSONObject waiting = new JSONObject((String) Host.fromJson(host.step(
        "js marsweb processCall {\"CallbackId\":\"7\",\"Method\":\"getJSBridgeVersion\",\"Data\":{}}").split("\n")[0].substring(9)));
    assertEquals(-3, waiting.getInt("Code"));
    assertEquals("7", waiting.getString("ResponseId"));
    // An empty request string fails before any handler is looked up, with Code -2 and no
    // ResponseId checked.
    assertEquals(-2, new JSONObject(bridge.processCall("")).getInt("Code"));

    // Only the finishWebPage call is made here; the activity's finishing state shows it took
    // effect.
    call(host, "finishWebPage", "{}");
    assertTrue(top.isFinishing());
  }

  @Test
  public void injectedHandlersAnswerThroughJsBridgeAndResultsMustBeObjects() throws Exception {
    marswebBindings();
    Host host = new Host();
    host.start();
    // EchoHandler's class name goes in the handler-list slot, in an ArrayList built from a
    // one-element list.
    MarsLauncher.INSTANCE.launchWebPage(host.app(), "http://localhost/page.html", "", false, false,
        false, false, true, 0, new java.util.ArrayList<>(java.util.Collections.singletonList(EchoHandler.class.getName())),
        null, null);
    MarsWeb web = host.top().findViewById(R.id.webview);
    JSCallHandler bridge = (JSCallHandler) shadowOf(web).getJavascriptInterface("marsweb");

    // echoLater is a callback method, so the immediate answer is only the -3 placeholder.
    assertEquals(-3, new JSONObject(bridge.processCall(
        "{\"CallbackId\":\"c1\",\"Method\":\"echoLater\",\"Data\":{\"text\":\"hi\"}}")).getInt("Code"));
    // Running the pending main-thread work lets the callback's answer reach the WebView as its
    // last loaded URL.
    host.idle();
    String js = shadowOf(web).getLastLoadedUrl();
    assertTrue(js, js.startsWith("javascript: JSBridge.register("));
    // The echo travels as the Data string, so its quotes show up escaped. The Java literal matches
    // the text {\"echo\":\"hi\"}.
    assertTrue(js, js.contains("\"ResponseId\":\"c1\"") && js.contains("{\\\"echo\\\":\\\"hi\\\"}"));

    // notAnObject returns a String, and the test passes only if the step's output names
    // ResultIllegalException.
    String refused = host.step("js marsweb processCall {\"Method\":\"notAnObject\",\"Data\":{}}");
    assertTrue("a result handler returning a String was accepted: " + refused,
        refused.contains(com.mivarex.marsweb.exception.ResultIllegalException.class.getName()));
  }

  /** A tap on a link of the page, in the main frame. */
  private static android.webkit.WebResourceRequest link(String url) {
    // A main-frame GET with a user gesture, not a redirect, and with no headers.
    return new android.webkit.WebResourceRequest() {
      public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return "GET"; }
      public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    };
  }

  @Test
  public void linksToOtherSitesOpenOutsideTheApp() throws Exception {
    marswebBindings();
    Host host = new Host();
    host.start();
    MarsLauncher.INSTANCE.launchWebPage(host.app(), "http://localhost/page.html", "", false, false,
        false, false, true, 0, null, null, null);
    MarsWeb web = host.top().findViewById(R.id.webview);
    // Calling the installed client's shouldOverrideUrlLoading directly stands for a tap, without
    // loading anything.
    android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
    // The same host as the page stays in the WebView (false). A different host is taken over
    // (true) and shows up on screen as a VIEW intent sent outside the app.
    assertFalse(client.shouldOverrideUrlLoading(web, link("http://localhost/next.html")));
    assertTrue(client.shouldOverrideUrlLoading(web, link("https://other.example/news")));
    String screen = host.step("screen");
    assertTrue(screen, screen.contains("outside the app: Intent { act=android.intent.action.VIEW")
        && screen.contains("other.example"));
  }

  /**
   * A lottery page opened as Dart opens it (a splash ad's link): what the page's script
   * asks is answered where the page sees it, a toast on screen and a callback's answer told to
   * the page (after the immediate "waiting result").
   */
  @Test
  public void pageSeesItsToastAndItsCallbackAnswer() throws Exception {
    // No marswebBindings call here: the page is reached through the app's own start path.
    Host host = new Host();
    host.start();
    // adInfo is a JSON object sent as a string, so its inner quotes are escaped twice in the Java
    // literal.
    host.step("call com.mivarex/bsamagentsdk splashAdJump {\"adInfo\":\"{\\\"JumpType\\\":2,\\\"JumpTypeId\\\":7,"
        + "\\\"DeepLink\\\":\\\"https://act.example/draw/7?viewroute=mars\\\"}\",\"subFrom\":\"/splash\"}");
    // The page opens asynchronously after the channel call, so the test waits up to 10 s for a
    // webview to appear.
    host.waitUntil(() -> host.find("webview") != null, 10_000);
    host.step("js marsweb processCall {\"Method\":\"toastShort\",\"Data\":{\"toast\":\"Ready to draw\"}}");
    String screen = host.step("screen");
    assertTrue(screen, screen.contains("toast \"Ready to draw\""));
    String out = host.step("js marsweb processCall {\"CallbackId\":\"a1\",\"Method\":\"getAppStatus\",\"Data\":{\"packageName\":\"\"}}");
    // The immediate -3 appears escaped because the returned value is printed as a JSON string. The
    // page's line that follows is raw JavaScript, with the ResponseId a1 and Code 0.
    assertTrue(out, out.contains("\\\"Code\\\":-3") && out.contains("\npage javascript: JSBridge.register({\"ResponseId\":\"a1\",\"Code\":0,"));
    assertTrue(out, out.contains("\\\"status\\\":-1"));
  }

  /**
   * On the lottery page, a result method and an unknown handler called with a CallbackId
   * answer the page through JSBridge.register; a callback method still answers once.
   */
  @Test
  public void resultMethodsAndUnknownHandlersAnswerThePage() throws Exception {
    Host host = new Host();
    host.start();
    host.step("call com.mivarex/bsamagentsdk splashAdJump {\"adInfo\":\"{\\\"JumpType\\\":2,\\\"JumpTypeId\\\":7,"
        + "\\\"DeepLink\\\":\\\"https://act.example/draw/7?viewroute=mars\\\"}\",\"subFrom\":\"/splash\"}");
    host.waitUntil(() -> host.find("webview") != null, 10_000);
    String out = host.step("js marsweb processCall {\"CallbackId\":\"k7\",\"Method\":\"getJSBridgeVersion\",\"Data\":{}}");
    // Even a result method answers through JSBridge.register when a CallbackId is given. The
    // expected payload is exact, Data string included.
    assertTrue(out, out.contains("\npage javascript: JSBridge.register({\"ResponseId\":\"k7\",\"Code\":0,\"Msg\":\"success\","
        + "\"Data\":\"{\\\"jsBridgeVersion\\\":1}\"});"));
    out = host.step("js marsweb processCall {\"CallbackId\":\"k8\",\"Method\":\"noSuchHandler\",\"Data\":{}}");
    assertTrue(out, out.contains("\npage javascript: JSBridge.register({\"ResponseId\":\"k8\",\"Code\":-1,\"Msg\":\"handler not support\""));
    // The screen output is added to the step output so that a late second answer would also be
    // counted.
    out = host.step("js marsweb processCall {\"CallbackId\":\"a1\",\"Method\":\"getAppStatus\",\"Data\":{\"packageName\":\"\"}}")
        + host.step("screen");
    // split with limit -1 keeps trailing empty parts, so the part count minus one is the number of
    // occurrences. For example, "a JSBridge.register b" splits into 2 parts, giving 1.
    assertEquals(out, 1, out.split("JSBridge.register", -1).length - 1);
  }

  /**
   * A game page that asks the status of two games at once gets each answer, under its
   * own callback, for its own game.
   */
  @Test
  public void twoGameStatusesAskedTogetherAreEachAnswered() throws Exception {
    Host host = new Host();
    host.start();
    host.step("call com.mivarex/bsamagentsdk splashAdJump {\"adInfo\":\"{\\\"JumpType\\\":2,\\\"JumpTypeId\\\":7,"
        + "\\\"DeepLink\\\":\\\"https://act.example/draw/7?viewroute=mars\\\"}\",\"subFrom\":\"/splash\"}");
    // The WebView is found by walking the top activity's decor view rather than by host.find.
    host.waitUntil(() -> webView(host.top().getWindow().getDecorView()) != null, 10_000);
    host.step("screen");
    // the page's script asks for both before either answer comes
    JSCallHandler bridge = (JSCallHandler) shadowOf(webView(host.top().getWindow().getDecorView())).getJavascriptInterface("marsweb");
    // Both calls are made back to back, before either answer can come.
    bridge.processCall("{\"CallbackId\":\"b1\",\"Method\":\"getAppStatus\",\"Data\":{\"packageName\":\"com.example.stargame\"}}");
    bridge.processCall("{\"CallbackId\":\"b2\",\"Method\":\"getAppStatus\",\"Data\":{\"packageName\":\"com.example.racer\"}}");
    // Waits 2000 ms so both answers have time to arrive.
    host.step("wait 2000");
    String told = host.step("screen");
    String b1 = "", b2 = "";
    // Every line carrying a ResponseId is appended to that callback's string, so an answer sent
    // twice would be caught too.
    for (String line : told.split("\n")) {
      if (line.contains("\"ResponseId\":\"b1\"")) b1 += line;
      if (line.contains("\"ResponseId\":\"b2\"")) b2 += line;
    }
    // Each callback's lines must name its own package and never the other's, which catches answers
    // crossed between callbacks.
    assertTrue(told, b1.contains("com.example.stargame") && !b1.contains("com.example.racer"));
    assertTrue(told, b2.contains("com.example.racer") && !b2.contains("com.example.stargame"));
  }
}

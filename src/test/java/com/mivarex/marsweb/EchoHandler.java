/*
 * A test page handler with an empty lifecycle: echoLater answers through its callback with the
 * text it got, and notAnObject returns a plain String, which the bridge test expects to be
 * refused.
 */
package com.mivarex.marsweb;

import android.os.Bundle;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/** A page handler injected by a test through MarsLauncher's injectHandlers. */
public class EchoHandler implements IJSCallHandler {
  public EchoHandler(WebView webView) {}

  @Override
  public void onHandlerCreate(Bundle data) {}

  @Override
  public void onHandlerDestroy() {}

  @InjectMethod(callback = true)
  public void echoLater(JSONObject params, INativeJSCallback callback) throws JSONException {
    // optString turns a missing text into an empty string, so the answer always has an echo key.
    callback.onResult(new JSONObject().put("echo", params.optString("text")));
  }

  @InjectMethod
  public String notAnObject(JSONObject params) {
    return "plain";
  }
}

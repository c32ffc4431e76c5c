package com.mivarex.flutter_toolbox;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWebView;

/**
 * The phone's WebView (robolectric.properties names it): what native code tells a page's script
 * (javascript: URLs, evaluateJavascript) reaches the page, where Host reads it.
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {
  /** What the app told its pages' scripts since Host last looked, oldest first. */
  static final List<String> TOLD = new ArrayList<>();

  @Resetter
  public static void reset() {
    synchronized (TOLD) {
      TOLD.clear();
    }
  }

  @Implementation
  @Override
  protected void loadUrl(String url) {
    if (url != null && url.startsWith("javascript:")) {
      synchronized (TOLD) {
        TOLD.add(url);
      }
    }
    super.loadUrl(url);
  }

  @Implementation
  @Override
  protected void evaluateJavascript(String script, ValueCallback<String> callback) {
    synchronized (TOLD) {
      TOLD.add("javascript:" + script);
    }
    super.evaluateJavascript(script, callback);
  }
}

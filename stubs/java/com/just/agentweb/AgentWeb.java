// Stand-in for AgentWeb (JitPack only, not served): builds a platform WebView inside a FrameLayout
// (id web_parent_layout_id) added to the given parent, with the JavaScript interfaces and chrome
// client set, and loads the URL.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {
  private final WebView webView;

  private AgentWeb(WebView webView) {
    this.webView = webView;
  }

  public static AgentBuilder with(Activity activity) {
    return new AgentBuilder(activity);
  }

  public WebView getWebView() {
    return webView;
  }

  public IUrlLoader getUrlLoader() {
    return new IUrlLoader() {
      @Override
      public void loadUrl(String url) {
        webView.loadUrl(url);
      }

      @Override
      public void reload() {
        webView.reload();
      }
    };
  }

  public JsAccessEntrace getJsAccessEntrace() {
    return new JsAccessEntrace() {
      @Override
      public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
        for (int i = 0; i < params.length; i++) {
          if (i > 0) js.append(',');
          js.append('"').append(params[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        js.append(')');
        if (Build.VERSION.SDK_INT >= 19) webView.evaluateJavascript(js.toString(), (ValueCallback<String>) null);
        else webView.loadUrl(js.toString());
      }
    };
  }

  public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
  }

  public interface JsAccessEntrace {
    void quickCallJs(String method, String... params);
  }

  public static class AgentBuilder {
    final Activity activity;
    ViewGroup parent;
    ViewGroup.LayoutParams params;

    AgentBuilder(Activity activity) {
      this.activity = activity;
    }

    public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
      this.parent = parent;
      this.params = params;
      return new IndicatorBuilder(this);
    }
  }

  public static class IndicatorBuilder {
    final AgentBuilder b;

    IndicatorBuilder(AgentBuilder b) {
      this.b = b;
    }

    /**
     * No progress indicator is added in this stub, unlike AgentWeb, whose default indicator is a
     * progress bar over the page.
     */
    public CommonBuilder useDefaultIndicator() {
      return new CommonBuilder(b);
    }
  }

  public static class CommonBuilder {
    final AgentBuilder b;
    final Map<String, Object> interfaces = new LinkedHashMap<>();
    WebChromeClient chrome;
    WebViewClient client;
    AgentWebUIControllerImplBase uiController;

    CommonBuilder(AgentBuilder b) {
      this.b = b;
    }

    public CommonBuilder addJavascriptInterface(String name, Object o) {
      interfaces.put(name, o);
      return this;
    }

    public CommonBuilder setWebChromeClient(WebChromeClient c) {
      chrome = c;
      return this;
    }

    public CommonBuilder setWebViewClient(WebViewClient c) {
      client = c;
      return this;
    }

    /**
     * Kept but never consulted in this stub, so onOpenPagePrompt is never called, whereas AgentWeb
     * routes its prompts through the controller.
     */
    public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase c) {
      uiController = c;
      return this;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public PreAgentWeb createAgentWeb() {
      FrameLayout frame = new FrameLayout(b.activity);
      int id = b.activity.getResources().getIdentifier("web_parent_layout_id", "id", b.activity.getPackageName());
      if (id != 0) frame.setId(id);
      WebView web = new WebView(b.activity);
      web.getSettings().setJavaScriptEnabled(true);
      web.getSettings().setDomStorageEnabled(true);
      for (Map.Entry<String, Object> e : interfaces.entrySet()) web.addJavascriptInterface(e.getValue(), e.getKey());
      if (chrome != null) web.setWebChromeClient(chrome);
      web.setWebViewClient(client != null ? client : new WebViewClient());
      frame.addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      b.parent.addView(frame, b.params);
      return new PreAgentWeb(new AgentWeb(web));
    }
  }

  public static class PreAgentWeb {
    private final AgentWeb web;

    PreAgentWeb(AgentWeb web) {
      this.web = web;
    }

    /**
     * Does nothing in this stub; the WebView is already built and configured in createAgentWeb.
     */
    public PreAgentWeb ready() {
      return this;
    }

    public AgentWeb go(String url) {
      if (url != null) web.webView.loadUrl(url);
      return web;
    }
  }
}

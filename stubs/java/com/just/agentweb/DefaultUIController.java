// Stand-in for AgentWeb's default UI controller (JitPack only, not served): opens the page.
package com.just.agentweb;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

public class DefaultUIController extends AbsAgentWebUIController {
  @Override
  public void onOpenPagePrompt(WebView view, String url, Handler.Callback callback) {
    if (callback != null) callback.handleMessage(Message.obtain(null, 1));
  }
}

// Stand-in for AgentWeb's UI controller base (JitPack only, not served).
package com.just.agentweb;

import android.os.Handler;
import android.webkit.WebView;

public abstract class AbsAgentWebUIController {
  /** Asks whether to leave for another app's page; answers through callback (1 = open). */
  public abstract void onOpenPagePrompt(WebView view, String url, Handler.Callback callback);
}

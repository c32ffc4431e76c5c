// Stand-in for AgentWeb's config helper (JitPack only, not served).
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {
  /** Clears the WebView cache of this app. */
  public static void clearDiskCache(Context context) {
    new WebView(context).clearCache(true);
  }
}

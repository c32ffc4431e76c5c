// Stand-in for the China Mobile one-tap login SDK (not served): the result listener.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
  void onGetTokenComplete(int requestCode, JSONObject result);
}

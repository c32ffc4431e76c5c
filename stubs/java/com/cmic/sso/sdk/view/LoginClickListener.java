// Stand-in for the China Mobile one-tap login SDK (not served): told when the login button is used.
package com.cmic.sso.sdk.view;

import android.content.Context;
import org.json.JSONObject;

public interface LoginClickListener {
  void onLoginClickStart(Context context, JSONObject result);

  void onLoginClickComplete(Context context, JSONObject result);
}

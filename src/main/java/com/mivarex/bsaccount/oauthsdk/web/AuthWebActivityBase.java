package com.mivarex.bsaccount.oauthsdk.web;

import android.app.Activity;

/**
 * Base of the calling app's activity that shows the web sign-in page (extras "url" and
 * "keepCookies") for the web variant of the API.
 */
public abstract class AuthWebActivityBase extends Activity {
}

// Stands in for the Application Cache setters of android.webkit.WebSettings, which the Android 15
// host no longer has (removed in API 33). The WebView had dropped Application Cache before that,
// so the setters have no effect; these do the same.
package com.mivarex.marsweb.ui

import android.webkit.WebSettings

internal fun WebSettings.setAppCacheMaxSize(appCacheMaxSize: Long) {}

internal fun WebSettings.setAppCacheEnabled(flag: Boolean) {}

internal fun WebSettings.setAppCachePath(appCachePath: String) {}

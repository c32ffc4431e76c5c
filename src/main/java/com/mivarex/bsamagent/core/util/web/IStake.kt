/*
 * Base for WebView script bridges: each subclass supplies the name under which inject registers
 * it.
 */
package com.mivarex.bsamagent.core.util.web

import android.webkit.WebView

abstract class IStake {
    abstract fun getStakeName(): String

    fun inject(webview: WebView) {
        webview.addJavascriptInterface(this, getStakeName())
    }
}

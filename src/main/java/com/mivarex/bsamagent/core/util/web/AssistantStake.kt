/*
 * Exposes getGamePlayTime overloads to page scripts under the JavaScript name "assistant",
 * registered on a WebView through IStake.inject.
 */
package com.mivarex.bsamagent.core.util.web

import android.webkit.JavascriptInterface

class AssistantStake : IStake() {
    override fun getStakeName(): String {
        return "assistant"
    }

    @JavascriptInterface
    fun getGamePlayTime(pkgName: String) {
    }

    @JavascriptInterface
    fun getGamePlayTime(pkgName: String, days: Int) {
    }
}

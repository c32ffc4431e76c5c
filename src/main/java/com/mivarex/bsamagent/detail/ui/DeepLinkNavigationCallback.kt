/*
 * Handles the stages of a navigation attempt for one url. Before routing, it marks the passport as
 * a deep-link auto install and fills in its source. On arrival, it may close the hosting screen.
 * On interrupt, it either hands off to jumpDeepLink or reopens the url directly.
 */
package com.mivarex.bsamagent.detail.ui

import android.app.Activity
import android.content.Context
import android.util.Log
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.NavigationCallback
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.util.ShopCityNavigationUtil
import com.mivarex.common.util.launchSilent

class DeepLinkNavigationCallback(private val ctx: Context, private val url: String) :
    NavigationCallback {
    override fun onReady(passPort: PassPort) {
        passPort.autoInstallType = "deep_link_auto_install_type"
        // A null, empty or whitespace-only subFrom is replaced by routeSource, and a non-blank one
        // is kept.
        if (passPort.subFrom.isNullOrBlank()) {
            passPort.subFrom = passPort.routeSource
        }
    }

    override fun onArrival(passPort: PassPort) {
        Log.i("BsWebViewFragment", "page navigate arrival~$passPort")
        // When destroyPage is set, ctx must be an Activity, because it is cast before finish is
        // called.
        if (passPort.destroyPage) {
            (ctx as Activity).finish()
        }
    }

    override fun onInterrupt(passPort: PassPort) {
        Log.i("BsWebViewFragment", "page navigate interrupt~$passPort")
        // Type 11 goes to jumpDeepLink in a silent coroutine; otherwise only invalid
        // directions fall back to opening the raw url.
        if (passPort.type == 11) {
            val shopCityNavigationUtil = ShopCityNavigationUtil()
            launchSilent { jumpDeepLink(passPort, shopCityNavigationUtil) }
        } else if (!passPort.isValidDirection()) {
            CommonStartActivity.startDeepLink(ctx, url)
        }
    }
}

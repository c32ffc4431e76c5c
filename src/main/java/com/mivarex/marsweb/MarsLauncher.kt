/*
 * Starts MarsWebActivity from the given context, with every page option packed into the Intent
 * under MarsConstants keys.
 */
package com.mivarex.marsweb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivarex.marsweb.ui.MarsWebActivity

object MarsLauncher {

    /**
     * Only url is required; the defaults give a windowed, non-immersive page without the native
     * toolbar but with the H5 toolbar.
     */
    fun launchWebPage(
        context: Context,
        url: String,
        title: String = "",
        isFullScreen: Boolean = false,
        isImmersionOn: Boolean = false,
        doBackFinish: Boolean = false,
        showToolBar: Boolean = false,
        showH5ToolBar: Boolean = true,
        preColor: Int = 0x00000000,
        injectHandlers: ArrayList<String>? = null,
        //注入对象的初始化参数
        handlerParams: Bundle? = null,
        httpHeaders: String? = null
    ) {
        val intent = Intent(context, MarsWebActivity::class.java)
        intent.putExtra(MarsConstants.KEY_URL, url)
        intent.putExtra(MarsConstants.KEY_TITLE, title)
        intent.putExtra(MarsConstants.KEY_IS_FULLSCREEN, isFullScreen)
        intent.putExtra(MarsConstants.KEY_IS_IMMERSION, isImmersionOn)
        intent.putExtra(MarsConstants.KEY_BACK_FINISH, doBackFinish)
        intent.putExtra(MarsConstants.KEY_SHOW_TOOLBAR, showToolBar)
        intent.putExtra(MarsConstants.KEY_SHOW_H5_TOOLBAR, showH5ToolBar)
        intent.putExtra(MarsConstants.KEY_PRE_COLOR, preColor)
        // The three nullable extras are put only when given, so the activity finds them absent
        // rather than null.
        if (injectHandlers != null) {
            intent.putExtra(MarsConstants.KEY_INJECT_HANDLERS, injectHandlers)
        }
        if (handlerParams != null) {
            intent.putExtra(MarsConstants.KEY_HANDLER_PARAMS, handlerParams)
        }
        if (httpHeaders != null) {
            intent.putExtra(MarsConstants.KEY_HTTP_HEADERS, httpHeaders)
        }
        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android rejects the start.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

/*
 * Decides from an app's status whether it counts as ready to launch and, if so, passes its package
 * name, name and icon to the registered callback. checkGameDownload runs isLaunchApp and then
 * launchGameBar. setGameCheckCallback must be called first, or the launch request is only logged
 * and dropped. The callback lives in process-wide object state, and each new registration replaces
 * the last one.
 */
package com.mivarex.bsamagent.detail.box

import android.content.Context
import android.util.Log
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.util.isAppInstalled

object BoxAgentHandler {

    private const val TAG = "BoxAgentHandler"

    fun checkGameDownload(context: Context, pkgName: String, appName: String, appIcon: String, appStatus: APPStatus?) {
        Log.i(TAG, "check game download")
        if(isLaunchApp(context, appStatus)) {
            launchGameBar(pkgName, appName, appIcon)
        }
    }

    /**
     * Returns true only for an Updated status with code 0, or a None status whose package is
     * installed and needs no upgrade per the download manager; every other status, including null,
     * gives false.
     */
    fun isLaunchApp(context: Context, appStatus: APPStatus?): Boolean {
        if (appStatus is APPStatus.Updated) {
            if (appStatus.status == 0) {
                return true
            }
        } else if (appStatus is APPStatus.None) {
            // A null package name is checked as an empty string in both lookups.
            val isInstalled = isAppInstalled(appStatus.pkgName.orEmpty())
            val isNeedUpdate = Injection.provideCoreDownloadManager(context).needUpgrade(appStatus.pkgName.orEmpty())
            if (isInstalled && !isNeedUpdate) {
                return true
            }
        }
        return false
    }

    private var callbackRef: GameCheckCallback? = null

    fun setGameCheckCallback(callback: GameCheckCallback) {
        callbackRef = callback
    }

    interface GameCheckCallback {
        fun onLaunchGameBar(pkgName: String, appName: String, appIcon: String)
    }

    fun launchGameBar(pkgName: String, appName: String, appIcon: String) {
        // Reading the field once means the null check and the call both use the same callback.
        val currentCallback : GameCheckCallback? = callbackRef
        if(currentCallback != null) {
            Log.i(TAG, "launch game bar")
            currentCallback.onLaunchGameBar(pkgName, appName, appIcon)
        } else {
            Log.i(TAG, "game bar launch failed")
        }
    }

}

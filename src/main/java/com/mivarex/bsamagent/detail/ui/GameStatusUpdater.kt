/*
 * Asks the download manager for the package's app status and turns it into a button code, a
 * visibility flag and a percentage. These three values are then passed to the page's
 * onBtnStatusUpdate function. A failed query, or a status with no branch, still sends the defaults
 * -1, false and 0.
 */
package com.mivarex.bsamagent.detail.ui

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result

/**
 * Queries the download status of [pkgName] and reports the button state and progress to the page.
 */
suspend fun updateGameStatus(activity: FragmentActivity, fragment: BsWebViewFragment, pkgName: String) {
    val coreDownloadManager = Injection.provideCoreDownloadManager(activity.applicationContext)
    val queryResult = coreDownloadManager.queryGameStatus(pkgName)
    // -1 is the value sent when the query fails or the status is not matched.
    var btnStatus = -1
    var needVisibility = false
    var progress = 0L
    if (queryResult is Result.Success) {
        val status = queryResult.data
        when (status) {
            is APPStatus.None -> {
                btnStatus = 0
                needVisibility = true
            }
            is APPStatus.NeedUpdate -> {
                btnStatus = 1
                needVisibility = true
            }
            is APPStatus.Downloading -> {
                if (status.total > 0) {
                    // Integer percentage, truncated. For example, sofar 30 and total 120 give 3000
                    // / 120 = 25. A total of 0 leaves progress at 0.
                    progress = status.sofar * 100 / status.total
                }
                btnStatus = 4
                needVisibility = true
            }
            is APPStatus.Paused -> {
                if (status.total > 0) {
                    progress = status.sofar * 100 / status.total
                }
                btnStatus = 7
                needVisibility = true
            }
            is APPStatus.Connecting -> {
                btnStatus = 3
            }
            is APPStatus.Waiting -> {
                btnStatus = 5
                if (status.total > 0) {
                    progress = status.sofar * 100/ status.total
                }
                needVisibility = true
            }
            is APPStatus.Updated -> {
                // An inner status of 0 gives button code 2. Any other inner status gives 0.
                btnStatus = if (status.status == 0) 2 else 0
                needVisibility = true
                progress = 100
            }
            is APPStatus.Installing -> {
                btnStatus = 6
                progress = 100
            }
            is APPStatus.WaitingWiFi -> {
                btnStatus = 8
            }
            else -> {}
        }
        Log.e("BsWebViewFragment", "query_status = " + queryResult.data)
    } else {
        Log.e("BsWebViewFragment", "query failed")
    }
    // All four arguments are passed as single-quoted JS strings. pkgName is escaped first so it
    // cannot break out of its quotes.
    val js = "javascript:onBtnStatusUpdate('${escapeJsString(pkgName)}', '$btnStatus', '$needVisibility', '$progress');"
    fragment.binding.webview.loadUrl(js)
}

private fun escapeJsString(value: String): String {
    val sb = StringBuilder(value.length)
    for (c in value) {
        if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c == '.' || c == '_') {
            sb.append(c)
        } else {
            sb.append(String.format("\\u%04x", c.toInt()))
        }
    }
    return sb.toString()
}

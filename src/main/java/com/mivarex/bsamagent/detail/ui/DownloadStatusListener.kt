/*
 * Maps each app download status to a button code, a running flag and a percentage, then sends them
 * to the fragment's web view as a call to the page's onBtnStatusUpdate. Statuses map to codes 0 to
 * 7, and any other status maps to -1. Task status changes are ignored.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus

class DownloadStatusListener(private val fragment: BsWebViewFragment) : OnStatusChangedListener {
    override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
        // WaitingWiFi sets nothing, so only that status keeps these defaults of 8, true and 0.
        var btn_status = 8
        var app_is_running = true
        var process = 0L

        if (status is APPStatus.None) {
            btn_status = 0
        } else if (status is APPStatus.Updated) {
            if (status.status == 0) {
                btn_status = 2
            } else {
                btn_status = 0
            }
        } else if (status is APPStatus.NeedUpdate) {
            btn_status = 1
        } else if (status is APPStatus.WaitingWiFi) {
            // keeps the initial state
        } else if (status is APPStatus.Connecting) {
            app_is_running = false
            btn_status = 3
        } else if (status is APPStatus.Downloading) {
            btn_status = 4
            if (status.total > 0) {
                // This is an integer percentage: 3,000 of 12,000 gives 300,000 / 12,000 = 25. A
                // zero or negative total leaves it at 0 and skips the division.
                process = status.sofar * 100 / status.total
            }
        } else if (status is APPStatus.Waiting) {
            btn_status = 5
            if (status.total > 0) {
                process = status.sofar * 100 / status.total
            }
        } else if (status is APPStatus.Installing) {
            process = 100
            btn_status = 6
            app_is_running = false
        } else if (status is APPStatus.Paused) {
            btn_status = 7
            if (status.total > 0) {
                process = status.sofar * 100 / status.total
            }
        } else {
            btn_status = -1
            app_is_running = false
        }
        val cmd =
            "javascript:onBtnStatusUpdate('$pkg', '$btn_status', '$app_is_running', '$process');"

        // post queues loadUrl on the web view's UI thread, whatever thread reports the status.
        fragment.binding.webview.post {
            fragment.binding.webview.loadUrl(cmd)
        }
    }

    override fun onAppTaskStatusChanged(status: TaskStatus) {

    }
}

/*
 * Reads the app's status, adjusts the task's Wi-Fi flags, runs the click handling, then re-sends
 * msg to the service handler.
 */
package com.mivarex.bsamagent.butler

import android.os.Message
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task

internal suspend inline fun DownloaderService.autoHandleTaskInlined(msg: Message, startId: Int, task: Task) {
    val status: APPStatus = mAgentDownloadManager.queryAppStatus(task.pkgName)
    // Under Wi-Fi waiting, both flags are cleared only when both are 1; any other status sets
    // requireWiFi to 1.
    if(status is APPStatus.WaitingWiFi){
        if (task.requireWiFi == 1 && task.waitWiFi == 1) {
            task.requireWiFi = 0
            task.waitWiFi = 0
        }
    }else{
        task.requireWiFi = 1
    }
    handleClickAction(task, status, startId)
    mServiceHandler?.sendMessage(msg)
}

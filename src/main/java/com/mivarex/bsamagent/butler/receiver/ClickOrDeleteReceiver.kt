/*
 * Routes broadcasts carrying a progress key to AgentDownloadManager. The key is a string extra,
 * except for the APPLICATION_PROGRESS_QUERY action, where a string array extra is flattened by
 * contentToString into one bracketed string. An on_click action passes the key to
 * autoHandleDownload and on_delete to removeDownloadTask; any other action, including the progress
 * query, is only logged.
 */
package com.mivarex.bsamagent.butler.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivarex.bsamagent.butler.injection.Injection

/**
 * 接收点击，删除动作
 */
class ClickOrDeleteReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "ClickOrDeleteReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG,"onReceive")
        if (intent == null || context == null) {
            return
        }
        var key:String? = null
        val action = intent.action
        key = when (action) {
            "miui.intent.action.APPLICATION_PROGRESS_QUERY" -> {
                val array = intent.getStringArrayExtra("android.intent.extra.update_progress_key")
                array?.contentToString()
            }
            else -> {
                intent.getStringExtra("android.intent.extra.update_progress_key")
            }
        }

        Log.d(TAG,"$action --> $key")
        when (action) {
            "com.miui.home.action.on_click" -> Injection.provideAgentDownloadManager(context)
                .autoHandleDownload(key)
            "com.miui.home.action.on_delete" -> Injection.provideAgentDownloadManager(context)
                .removeDownloadTask(key)
            else -> Log.w(TAG, "invalid cmd")
        }
    }
}

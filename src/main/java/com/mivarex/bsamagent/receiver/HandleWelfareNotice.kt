/*
 * Handles a welfare-effective push like the expire handler but with fewer checks. After a
 * successful profile load and a parse into WelfareNoticeData, it stores the data on
 * pushReceiver.welfareNoticeData. It then posts a "welfare_effective_notice" layout on
 * pushReceiver.uiContext.
 */
package com.mivarex.bsamagent.receiver

import android.content.Context
import android.util.Log

import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.data.PushMessage
import com.mivarex.bsamagent.data.WelfareNoticeData
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

suspend fun handleWelfareNotice(messageItem: PushMessage, pushReceiver: PushReceiver, context: Context, messageId: String, message: PushMessage) {

    val preferenceRepository = Injection.provideAgentAccountRepository(context)
    val result = preferenceRepository.loadProfile()
    Log.i(pushReceiver.TAG, "profile got")
    if (result is Result.Success) {
        val welfareNoticeData: WelfareNoticeData?
        try {
            welfareNoticeData = Gson().fromJson(
                messageItem!!.extraData.toString(),
                WelfareNoticeData::class.java
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            Log.w(pushReceiver.TAG, "data invalid for welfare notice")
            return
        }
        if (welfareNoticeData == null) {
            return
        }
        pushReceiver.welfareNoticeData = welfareNoticeData
        // The user id is only logged here. Unlike the expire notice, no user match or date check
        // guards this notice.
        Log.i(pushReceiver.TAG, "loadProfile success userID = " + result.data.userId)

        launchSilent(pushReceiver.uiContext) {
            pushReceiver.castLayoutData(messageItem, messageId, context,"welfare_effective_notice")
        }
    } else {
        // Any non-success result is treated as Result.Error, and only its exception is printed.
        Log.i(pushReceiver.TAG, "loadProfile error")
        (result as Result.Error).exception.printStackTrace()
    }

}

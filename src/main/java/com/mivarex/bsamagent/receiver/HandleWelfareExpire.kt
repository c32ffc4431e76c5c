/*
 * Handles a welfare-expire push once the account profile loads, by parsing the extra data as
 * WelfareExpireData and keeping it on pushReceiver.welfareExpireData. It posts a
 * "welfare_expire_notice" layout on pushReceiver.uiContext only when the user id matches and the
 * expiry is still ahead. A parse error, null data, another user's id, a past expiry or a failed
 * profile load ends the call with logs only.
 */
package com.mivarex.bsamagent.receiver

import android.content.Context
import android.util.Log

import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.data.PushMessage
import com.mivarex.bsamagent.data.WelfareExpireData
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

suspend fun handleWelfareExpire(messageItem: PushMessage, pushReceiver: PushReceiver, context: Context, messageId: String, message: PushMessage) {

    val preferenceRepository = Injection.provideAgentAccountRepository(context)
    val result = preferenceRepository.loadProfile()
    Log.i(pushReceiver.TAG, "profile got")
    if (result is Result.Success) {
        val welfareExpireData: WelfareExpireData?
        try {
            welfareExpireData = Gson().fromJson(
                messageItem!!.extraData.toString(),
                WelfareExpireData::class.java
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            Log.w(pushReceiver.TAG, "data invalid for welfare expire")
            return
        }
        if (welfareExpireData == null) {
            return
        }
        // The field is set before the user and date checks. It therefore holds the latest parsed
        // message even when that message is then dropped.
        pushReceiver.welfareExpireData = welfareExpireData
        Log.i(pushReceiver.TAG, "loadProfile success userID = " + result.data.userId)
        // The ids are compared as strings, with the profile's userId converted through toString().
        if (pushReceiver.welfareExpireData!!.userID != result.data.userId.toString()) {
            //非当前用户的推送消息
            return
        }

        Log.i(pushReceiver.TAG, "expire date " + pushReceiver.welfareExpireData!!.expireDate + " current time " +System.currentTimeMillis())

        // expireDate is compared against epoch milliseconds. A value equal to the current time
        // still passes, because only a strictly smaller one returns.
        if (pushReceiver.welfareExpireData!!.expireDate < System.currentTimeMillis()) {
            //发送时效已过期
            return
        }

        launchSilent(pushReceiver.uiContext) {
            pushReceiver.castLayoutData(messageItem, messageId, context, "welfare_expire_notice")
        }
    } else {
        Log.i(pushReceiver.TAG, "loadProfile error")
        (result as Result.Error).exception.printStackTrace()
    }
}

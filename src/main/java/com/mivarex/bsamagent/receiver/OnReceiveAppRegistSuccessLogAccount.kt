/*
 * Reloads the user profile and resubmits the account when the user id differs from the last
 * submitted one or the last submission is at least three days old. Resubmitting hands the id to
 * the push client as its account and saves the id and current time in shared preferences. A failed
 * profile load writes nothing.
 */
package com.mivarex.bsamagent.receiver

import android.content.Context
import android.util.Log
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result
import com.blankj.utilcode.util.SPUtils
import java.util.Calendar
import java.util.TimeZone

internal suspend fun PushReceiver.onReceiveAppRegistSuccessLogAccount(ctx: Context, oldAccount: Long, oldSubmitTime: Long) {
    val result = Injection.provideAgentAccountRepository(ctx).loadProfile()
    Log.i(TAG, "profile got")
    when (result) {
        is Result.Success -> {
            Log.i(TAG, "success")
            val cnCalendar = Calendar.getInstance()
            cnCalendar.timeZone = TimeZone.getTimeZone("GMT+8:00")
            // timeInMillis counts from the epoch whatever the time zone, so this is Unix seconds;
            // with oldSubmitTime 0 the difference exceeds 259200 and the account is submitted.
            val currentTime = cnCalendar.timeInMillis / 1000
            // resubmit after three days (in seconds) or when the account changed
            if (currentTime - oldSubmitTime >= 259200 || result.data.userId != oldAccount) {
                val client = CoreApp.mPushClient
                if (client != null) {
                    Log.i(TAG, "update account")
                    client.setAccount(ctx, result.data.userId.toString())
                }
                SPUtils.getInstance().put("account", result.data.userId)
                SPUtils.getInstance().put("submitTime", currentTime)
            }
        }
        is Result.Error -> {
            Log.i(TAG, "error")
            result.exception.printStackTrace()
        }
    }
}

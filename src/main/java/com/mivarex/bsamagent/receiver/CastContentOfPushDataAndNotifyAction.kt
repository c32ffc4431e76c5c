/*
 * Looks up the user's access token, asks the game repository whether the package is subscribed,
 * and creates a calendar event from the calendar string only if it is. A failed profile load or a
 * failed lookup does not stop the flow; only a lookup that succeeds with false does.
 */
package com.mivarex.bsamagent.receiver

import android.content.Context
import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.CalendarReminderUtils
import com.mivarex.bsamagent.data.PushMessage
import com.mivarex.common.data.Result

internal suspend fun PushReceiver.castContentOfPushDataAndNotifyAction(
    pkgName: String,
    calendar: String,
    context: Context,
    pushMsgId: String,
    msg: PushMessage
) {
    val mediatorRepository = CoreCenter.mediatorRepository
    // A non-success result yields null, and the subscription check below still runs because
    // orEmpty turns it into a non-null string.
    val token = when (val result = mediatorRepository.loadProfile()) {
        is Result.Success -> result.data.accessToken
        else -> {
            Log.i(TAG, "token is null")
            null
        }
    }

    val repository = Injection.provideAgentGameRepository(context)
    val subscribeState = when (val result = repository.checkGameSubscribeState(token.orEmpty(), pkgName)) {
        is Result.Success -> {
            result.data
        }

        is Result.Error -> {
            PushReceiver.reportInvalidEvent("calendar_msg_get_subscribe_status_error" + "-" + result.exception.message, pushMsgId)
            result.exception.printStackTrace()
            // A lookup error counts as subscribed, so the reminder is still added after the error
            // is reported.
            true
        }
    }

    if (!subscribeState) return

    try {
        CalendarReminderUtils.calendarEvent(context, calendar)
    } catch (e: Exception) {
        Log.w(TAG, "castContentOfPushDataAndNotify: $e")
    }
}

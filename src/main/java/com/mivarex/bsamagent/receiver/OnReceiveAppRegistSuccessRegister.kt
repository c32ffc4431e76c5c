/*
 * Reports registration info for the given id: the in-app device id, the user id from the profile
 * when it loads, and whether the system downloader is usable. A failed profile load still sends
 * the report, with a null user id; the report's own outcome is only logged or printed.
 */
package com.mivarex.bsamagent.receiver

import android.content.Context
import android.util.Log
import com.mivarex.bsamagent.butler.download.utils.SystemDownloadUtils
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.RegInfo
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result

internal suspend fun PushReceiver.onReceiveAppRegistSuccessRegister(
    ctx: Context,
    id: String,
    romVersion: String,
    context: Context
) {
    val result = Injection.provideAgentAccountRepository(ctx).loadProfile()
    Log.i(TAG, "profile got")

    // Stays null on any non-success result.
    var userId: Long? = null
    if(result is Result.Success) {
        userId = result.data.userId
    }

    val shouldReport = SystemDownloadUtils.systemDownloaderUsable()

    val accountRepository = Injection.provideAgentAccountRepository(ctx)
    val regInfo = RegInfo(id, CoreCenter.getInAppDeviceID(ctx), userId?.toString(), shouldReport)
    val regResult = accountRepository.reportRegInfo(regInfo)

    if (regResult is Result.Success) {
        Log.i(TAG, "reg success")
    } else if (regResult is Result.Error) {
        regResult.exception.printStackTrace()
    }
}

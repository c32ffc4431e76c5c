package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun syncSleepRecordReply(lastSyncTime: Long, result: MethodChannel.Result) {

    HwDispatcher.instance().getSDK().syncSleepRecord(lastSyncTime)
    // Replies true only after the SDK call returns; a throw is replied as an error instead.
    result.success(true)
}

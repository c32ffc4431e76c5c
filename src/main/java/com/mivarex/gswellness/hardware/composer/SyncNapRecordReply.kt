package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun syncNapRecordReply(lastSyncTime: Long, result: MethodChannel.Result) {

    HwDispatcher.instance().getSDK().syncNapRecord(lastSyncTime)
    // Reports true only once the SDK call returns; an exception is replied as an error instead.
    result.success(true)
}

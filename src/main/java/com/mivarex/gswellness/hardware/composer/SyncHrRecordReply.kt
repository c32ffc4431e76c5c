package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import io.flutter.plugin.common.MethodChannel

suspend fun syncHrRecordReply(lastSyncTime: Long, result: MethodChannel.Result) {

    HwDispatcher.instance().getSDK().syncHrRecord(lastSyncTime)
    // Success follows the SDK call's return; if it throws, the plugin replies with an error.
    result.success(true)
}
